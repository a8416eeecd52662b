// Stands in for Compose's LayoutDirection under the name the app uses: left to right or right to left.
package unnamed;

public enum ConstraintSet {
    Ltr,
    Rtl
}
