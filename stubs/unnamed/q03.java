// Stands in for androidx.activity's OnBackPressedDispatcherOwner.
package unnamed;

public interface q03 {
    Object b();
}
