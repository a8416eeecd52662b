/* A screen state value carrying a count (the pending report generations). */
package unnamed;

public final class CountHolder {
    public final int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
