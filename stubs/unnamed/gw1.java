// Stands in for an R8-merged library class; here only its class is used, as a registry key.
package unnamed;

public final class gw1 {
}
