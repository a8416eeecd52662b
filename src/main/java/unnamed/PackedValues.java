/*
 * Holds five longs, an optional float array and a kind as an immutable value with its own equality
 * and hashing. The third and fourth longs are compared through m02.a, and the others with ==.
 */
package unnamed;

import java.util.Arrays;

public final class PackedValues {

    public final long first;

    public final long second;

    public final long third;

    public final long fourth;

    public final long fifth;

    /**
     * May be null. Equality and hashing both treat a null array as a separate case.
     */
    public final float[] values;

    public final ht kind;

    public PackedValues(long first, long second, long third, long fourth, long fifth, float[] values, ht kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (this == obj) {
            return true;
        }
        if (obj != null && PackedValues.class == obj.getClass()) {
            PackedValues other = (PackedValues) obj;
            // Checks the cheap long fields first. The array and kind are examined only if all five
            // longs match.
            if (this.first == other.first && this.second == other.second && this.fifth == other.fifth && m02.a(this.third, other.third) && m02.a(this.fourth, other.fourth)) {
                float[] otherValues = other.values;
                float[] ownValues = this.values;
                if (ownValues == null) {
                    if (otherValues == null) {
                        areEqual = true;
                    } else {
                        areEqual = false;
                    }
                } else if (otherValues != null) {
                    // This compares the array contents with Arrays.equals.
                    areEqual = Arrays.equals(ownValues, otherValues);
                } else {
                    areEqual = false;
                }
                if (areEqual) {
                    // Reached only when the longs and arrays agree. The final result then rests on
                    // the kind references being identical.
                    return this.kind == other.kind;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // Folds the fields in the order first, second, fifth, third, fourth, multiplying by 31 at
        // each step through SharedSnippets.hashStep.
        int hash = SharedSnippets.hashStep(this.third, SharedSnippets.hashStep(this.fifth, SharedSnippets.hashStep(this.second, Long.hashCode(this.first) * 31, 31), 31), 31);
        int hash2 = SharedSnippets.hashStep(this.fourth, hash, 31);
        float[] fArr = this.values;
        if (fArr != null) {
            i = Arrays.hashCode(fArr);
        } else {
            i = 0;
        }
        // A null array adds 0, so it hashes the same as an array whose Arrays.hashCode is 0.
        return this.kind.hashCode() + ((hash2 + i) * 31);
    }
}
