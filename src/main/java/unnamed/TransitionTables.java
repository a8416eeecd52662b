/*
 * Fills TRANSITIONS once at class load with three entries keyed by two ids packed into one int:
 * ak0.e to itself as an rp0, and tp0 entries for e to x and for x to e.
 */
package unnamed;

public abstract class TransitionTables {
    public static final ft2 TRANSITIONS;

    static {
        yj0 first = ak0.e;
        int firstId = first.c;
        rp0 sameConnector = new rp0(first, first, 1);
        int firstIdAgain = first.c;
        yj0 second = ak0.x;
        // The forward key puts x's id in the high bits and the backward key swaps them, so ids 1
        // and 2 would give 129 and 66; keys stay distinct only while both ids are below 64.
        int forwardKey = second.c << 6 | firstIdAgain;
        tp0 forward = new tp0(first, second, 0);
        int backwardKey = firstIdAgain << 6 | second.c;
        tp0 backward = new tp0(second, first, 0);
        // read so that l02 is initialised before the table is built
        ft2 emptyTable = l02.a;
        ft2 table = new ft2();
        // keys combine the two ids, one of them shifted by 6 bits
        table.i(firstId | firstId << 6, sameConnector);
        table.i(forwardKey, forward);
        table.i(backwardKey, backward);
        TRANSITIONS = table;
    }
}
