package unnamed;

/**
 * Reads a two-part sequence into sq1 and uq1 fields and writes them back out as a two-element
 * vector.
 */
public final class tq1 extends t {

    public final sq1 a;

    public final uq1 b;

    public tq1(d0 sequence) {
        sq1 header;
        // An sq1 is used as is, another non-null value is converted through d0.w, and null leaves
        // a as null.
        m first = sequence.x(0);
        if (first instanceof sq1) {
            header = (sq1) first;
        } else if (first != null) {
            header = new sq1(d0.w(first));
        } else {
            header = null;
        }
        this.a = header;
        // The second element is unwrapped through h0.u and then d0.v with false before uq1 is
        // built.
        h0 tagged = h0.u(sequence.x(1));
        this.b = new uq1(d0.v(tagged, false));
    }

    @Override
    public final a0 b() {
        n vector = new n(2);
        vector.d(this.a);
        uq1 second = this.b;
        if (second != null) {
            // The second part is added wrapped with false, 0 and 1 only when it is non-null. The
            // vector then holds one or two entries.
            vector.d(new zt(false, 0, second, 1));
        }
        av0 result = new av0(vector, 0);
        result.d = -1;
        return result;
    }
}
