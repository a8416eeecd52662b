// Stands in for ML Kit's RemoteModelManager registration: a is its model manager provider.
package unnamed;

public final class ts2 {
    public final Object a;

    public ts2(Object provider) {
        this.a = provider;
    }
}
