// Stands in for Compose material3's Typography under the about section's name: its title style (inert).
package unnamed;

public class Typography {
    public final Object titleStyle = new Object();
}
