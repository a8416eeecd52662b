/*
 * Immutable value holding sixteen long counters with field-by-field equality and a chained hash.
 * Equality looks at every field in declaration order, and the hash folds all sixteen fields
 * through a fixed sequence of steps, so reordering fields changes both results.
 */
package unnamed;

public final class Counters {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;
    public final long seventh;
    public final long eighth;
    public final long ninth;
    public final long tenth;
    public final long eleventh;
    public final long twelfth;
    public final long thirteenth;
    public final long fourteenth;
    public final long fifteenth;
    public final long sixteenth;

    /**
     * Arguments are stored positionally, so callers must pass the values in the same
     * first-to-sixteenth order that equals and hashCode read them.
     */
    public Counters(long first, long second, long third, long fourth, long fifth, long sixth, long seventh, long eighth, long ninth, long tenth, long eleventh, long twelfth, long thirteenth, long fourteenth, long fifteenth, long sixteenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference short-circuits before any field is read.
        if (this == other) return true;
        if (other == null || !(other instanceof Counters)) return false;
        Counters counters = (Counters) other;
        // Each pair of fields goes through sj0.d in order, and the first failing pair returns
        // false without checking the rest.
        if (!sj0.d(first, counters.first)) return false;
        if (!sj0.d(second, counters.second)) return false;
        if (!sj0.d(third, counters.third)) return false;
        if (!sj0.d(fourth, counters.fourth)) return false;
        if (!sj0.d(fifth, counters.fifth)) return false;
        if (!sj0.d(sixth, counters.sixth)) return false;
        if (!sj0.d(seventh, counters.seventh)) return false;
        if (!sj0.d(eighth, counters.eighth)) return false;
        if (!sj0.d(ninth, counters.ninth)) return false;
        if (!sj0.d(tenth, counters.tenth)) return false;
        if (!sj0.d(eleventh, counters.eleventh)) return false;
        if (!sj0.d(twelfth, counters.twelfth)) return false;
        if (!sj0.d(thirteenth, counters.thirteenth)) return false;
        if (!sj0.d(fourteenth, counters.fourteenth)) return false;
        if (!sj0.d(fifteenth, counters.fifteenth)) return false;
        if (!sj0.d(sixteenth, counters.sixteenth)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = sj0.h;
        // The hash is seeded with first's hash times 31. For example, first = 2 gives
        // Long.hashCode(2) = 2, so the seed is 62.
        int hc2 = Long.hashCode(this.first) * 31;
        // second through fifteenth are folded one by one, each step receiving the running value
        // and the constant 31.
        int result2 = SecurePreferencesOpener.hashStep(second, hc2, 31);
        int result3 = SecurePreferencesOpener.hashStep(third, result2, 31);
        int result4 = SecurePreferencesOpener.hashStep(fourth, result3, 31);
        int result5 = SecurePreferencesOpener.hashStep(fifth, result4, 31);
        int result6 = SecurePreferencesOpener.hashStep(sixth, result5, 31);
        int result7 = SecurePreferencesOpener.hashStep(seventh, result6, 31);
        int result8 = SecurePreferencesOpener.hashStep(eighth, result7, 31);
        int result9 = SecurePreferencesOpener.hashStep(ninth, result8, 31);
        int result10 = SecurePreferencesOpener.hashStep(tenth, result9, 31);
        int result11 = SecurePreferencesOpener.hashStep(eleventh, result10, 31);
        int result12 = SecurePreferencesOpener.hashStep(twelfth, result11, 31);
        int result13 = SecurePreferencesOpener.hashStep(thirteenth, result12, 31);
        int result14 = SecurePreferencesOpener.hashStep(fourteenth, result13, 31);
        int result15 = SecurePreferencesOpener.hashStep(fifteenth, result14, 31);
        // sixteenth is added last without a hashStep; for example, sixteenth = 5 adds
        // Long.hashCode(5) = 5 to result15.
        return result15 + Long.hashCode(sixteenth);
    }
}
