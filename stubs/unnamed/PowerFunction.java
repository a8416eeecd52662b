// Stands in for Compose's colour-space DoubleFunction (a transfer function) under a renamed name.
package unnamed;

public interface PowerFunction {
    double apply(double x);
}
