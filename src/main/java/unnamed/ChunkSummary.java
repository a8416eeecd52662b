/*
 * Immutable summary of one chunk: its index, optional start and end time strings, and required
 * content text. Equality, hashing and toString cover all four fields in declaration order.
 */
package unnamed;

public final class ChunkSummary {
    public final int chunkIndex;
    public final String startTime;
    public final String endTime;
    public final String content;

    public ChunkSummary(int chunkIndex, String startTime, String endTime, String content) {
        // Content must be non-null, or this throws NullPointerException; the start and end times
        // may be null.
        content.getClass();
        this.chunkIndex = chunkIndex;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChunkSummary)) {
            return false;
        } else {
            ChunkSummary that = (ChunkSummary) other;
            if (this.chunkIndex != that.chunkIndex) {
                return false;
            } else
                if (!LinkIconCache.areEqual(this.startTime, that.startTime)) {
                return false;
            } else
                    if (!LinkIconCache.areEqual(this.endTime, that.endTime)) {
                return false;
            } else
                        return LinkIconCache.areEqual(this.content, that.content);
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.chunkIndex);
        String text = this.startTime;
        int endHash = 0;
        // A null start or end time contributes 0 to the hash, matching equals, which accepts null
        // times.
        result = result * 31 + (text == null ? 0 : text.hashCode());
        text = this.endTime;
        if (text != null) {
            endHash = text.hashCode();
        }

        result = result * 31 + endHash;
        // content needs no null check here because the constructor rejected null.
        return result * 31 + this.content.hashCode();
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder();
        sb.append("ChunkSummary(chunkIndex=");
        sb.append(this.chunkIndex);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(")");
        return sb.toString();
    }
}
