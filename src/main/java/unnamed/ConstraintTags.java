/*
 * Holds one log tag that Logging.tagWithPrefix builds from a fixed string.
 */
package unnamed;

public abstract class ConstraintTags {
    public static final String TAG = Logging.tagWithPrefix("BrdcstRcvrCnstrntTrckr");

}
