// Stands in for the Data Layer's Node implementation as the app reads it: its id as a field.
package unnamed;

public abstract class ConnectedNode implements com.google.android.gms.wearable.Node {
    public final String id;

    protected ConnectedNode(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
