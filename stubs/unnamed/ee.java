// Stands in for Compose's platform text input holder: c is the session currently running.
package unnamed;

public class ee {
    public yb2 c;
}
