// Stands in for the window insets a Compose top app bar is given; inert.
package unnamed;

public final class eg1 {
}
