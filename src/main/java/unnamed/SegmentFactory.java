/*
 * Singleton two-argument function that builds a new SemaphoreSegment from a numeric id and a
 * previous segment, always passing 0 as the third constructor argument.
 */
package unnamed;

public final class SegmentFactory extends ao1 implements on1 {
    public static final SegmentFactory INSTANCE;

    static {
        // Arity 2, owner SemaphoreConstants and the createSegment JVM signature are passed on to
        // ao1.
        INSTANCE = new SegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public SegmentFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The id may arrive as any Number; for example, an Integer 5 becomes 5L through longValue.
        final long id = ((Number)o).longValue();
        final SemaphoreSegment prev = (SemaphoreSegment)o2;
        final int segmentSize = SemaphoreConstants.SEGMENT_SIZE;
        return new SemaphoreSegment(id, prev, 0);
    }
}
