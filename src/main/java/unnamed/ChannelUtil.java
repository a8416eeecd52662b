/*
 * Walks a linked chain of segments to the first one that is not removed and whose id is at least
 * the requested index. Missing segments are created with createSegment and appended on the way,
 * and the CLOSED marker is returned as soon as it is met as a next link.
 */
package unnamed;

public abstract class ChannelUtil {
    public static final TypedHolder CLOSED = new TypedHolder("CLOSED", 29);

    public static final Object findSegment(Segment segment, long index, BiFunction createSegment) {
        // The loop keeps going while the current segment is too low or has been removed, so a
        // removed segment is stepped over even when its id already matches.
        while (segment.id < index || segment.isRemoved()) {
            Object value = segment.getNext();
            TypedHolder closed = CLOSED;
            if (value == closed) {
                return closed;
            }

            Segment next = (Segment) (SegmentRef) value;
            if (next == null) {
                next = (Segment) createSegment.invoke(segment.id + 1L, segment);
                // If the append fails, continue re-reads the next link of the same segment and
                // proceeds with whichever segment got linked there.
                if (!segment.tryAppend(next)) {
                    continue;
                }
                // When the current segment was removed while the new one was being appended,
                // cleanUp is called on it before moving on.
                if (segment.isRemoved()) {
                    segment.cleanUp();
                }
            }
            segment = next;
        }

        return segment;
    }
}
