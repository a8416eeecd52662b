// Stands in for kotlin.sequences' flatten identity object.
package unnamed;

public class SequenceDefaults {
    public static final SequenceDefaults INSTANCE = new SequenceDefaults();
}
