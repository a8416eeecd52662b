// Stands in for Google datatransport's mobile network subtype, as a type (NetworkConnectionInfo's field).
package unnamed;

public enum MobileNetworkSubtype {
}
