/*
 * An IllegalArgumentException whose message, built from both integers, reports where an unpaired
 * surrogate was found.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(PathUtils.buildIndexMessage("Unpaired surrogate at index ", i, i2, " of "));
    }
}
