// Stands in for the Data Layer's Node implementation as the app reads it: its id as a field.
package unnamed;

public abstract class ConnectedNode extends LinkIntent {
    public final String id;

    protected ConnectedNode(String id) {
        super(id);
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
