// Stands in for androidx.fragment's Fragment, as a type (the app's fragments are not in the build).
package unnamed;

public class Fragment {
}
