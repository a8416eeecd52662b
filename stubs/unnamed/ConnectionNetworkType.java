// Stands in for Google datatransport's network type, as a type (NetworkConnectionInfo's field).
package unnamed;

public enum ConnectionNetworkType {
}
