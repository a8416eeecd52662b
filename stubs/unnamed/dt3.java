// Stands in for com.google.firebase.components.ComponentFactory: builds a component from a container.
package unnamed;

public interface dt3 {
    Object create(wl0 container);
}
