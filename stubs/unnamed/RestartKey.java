// Stands in for the back handler's key: its dispatcher owner and the composition key hash.
package unnamed;

public class RestartKey {
    public final Object owner;
    public final long compoundKeyHash;

    public RestartKey(Object owner, long compoundKeyHash) {
        this.owner = owner;
        this.compoundKeyHash = compoundKeyHash;
    }
}
