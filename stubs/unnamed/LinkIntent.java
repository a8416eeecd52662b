// Stands in for the Data Layer's Node implementation as the phone's vibration-info action reads it: its id as packageName.
package unnamed;

public abstract class LinkIntent implements com.google.android.gms.wearable.Node {
    public final String packageName;

    protected LinkIntent(String packageName) {
        this.packageName = packageName;
    }
}
