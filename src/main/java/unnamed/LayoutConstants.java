/*
 * Holds FLAGS_NONE; its static initializer calls Constraints.createConstraints once when the class
 * loads.
 */
package unnamed;

public abstract class LayoutConstants {

    public static final int FLAGS_NONE = 0;

    static {
        Constraints.createConstraints(0, 0, 5);
    }
}
