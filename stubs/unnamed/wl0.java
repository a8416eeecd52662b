// Stands in for com.google.firebase.components.ComponentContainer.
package unnamed;

public interface wl0 {
}
