// Stands in for Google datatransport's network connection info base, as a type (NetworkConnectionInfo's).
package unnamed;

public abstract class ConnectionInfo {
}
