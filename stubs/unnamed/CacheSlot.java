// Stands in for the initializer lambda of rememberSaveable { mutableStateOf(false) }.
package unnamed;

public final class CacheSlot implements Supplier {
    public final int kind;

    public CacheSlot(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return StateFactory.mutableStateOf(false);
    }
}
