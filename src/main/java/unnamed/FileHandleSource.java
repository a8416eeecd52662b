/*
 * Streams bytes from a shared file handle into a segmented sink, starting at this source's own
 * offset, and gives back its share of the handle on close. r fills the sink's writable segments,
 * at most 8192 bytes each, and seeks and reads d while holding the handle's monitor, then advances
 * position. close decrements the handle's counter b under lock c and closes d only on the last
 * release while a is set.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandleSource implements qd4 {
    public final a42 fileHandle;
    /**
     * Set by the first close, so a second close returns early and never decrements the handle's
     * counter twice; r refuses to read once it is set.
     */
    public boolean closed;
    /**
     * Absolute offset of the next read; r seeks d to it every pass, so reads by other sources on
     * the same handle never shift it.
     */
    public long position;

    public FileHandleSource(a42 file, long position) {
        this.fileHandle = file;
        this.position = position;
    }

    @Override
    public final dt4 a() {
        return dt4.d;
    }

    @Override
    public final void close() throws IOException {
        a42 file = this.fileHandle;
        if (this.closed) {
            return;
        }
        this.closed = true;
        ReentrantLock lock = file.c;
        lock.lock();
        try {
            // The decrement and both checks run under lock c, so concurrent closes each count
            // once; only the release that brings b to 0 while a is true goes on to close d.
            int b = file.b - 1;
            file.b = b;
            if (b != 0) {
                return;
            }
            if (!file.a) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // d is closed under the same monitor r holds between seek and read, so a close cannot fall
        // between those two steps.
        synchronized (file) {
            file.d.close();
        }
    }

    @Override
    public final long r(long byteCount, d00 sink) {
        long read;
        try {
            sink.getClass();
            if (!(this.closed)) {
                a42 file = this.fileHandle;
                long startPosition = this.position;
                // A negative byteCount is rejected through invalidArgument; read stays 0 if that
                // call returns.
                if (byteCount < 0) {
                    CoroutineErrors.invalidArgument(StringFormat.concat(byteCount, "byteCount < 0: "));
                    read = 0L;
                } else {
                    long endPosition = byteCount + startPosition;
                    long currentPosition = startPosition;
                    while (true) {
                        if (currentPosition >= endPosition) {
                            read = currentPosition - startPosition;
                            break;
                        }
                        t14 segment = sink.P(1);
                        byte[] data = segment.a;
                        int limit = segment.c;
                        // Caps one pass at the room left in the segment: with 100 bytes wanted and
                        // limit at 8150, only 42 bytes are read now and the next pass asks P for
                        // another segment.
                        int maxBytesRead = (int) Math.min(endPosition - currentPosition, 8192 - limit);
                        int totalBytesRead;
                        synchronized (file) {
                            data.getClass();
                            file.d.seek(currentPosition);
                            totalBytesRead = 0;
                            while (totalBytesRead < maxBytesRead) {
                                int bytesRead = file.d.read(data, limit + totalBytesRead, maxBytesRead - totalBytesRead);
                                if (bytesRead != -1) {
                                    totalBytesRead += bytesRead;
                                } else {
                                    // End of file after some bytes keeps the partial count; -1 is
                                    // kept only when this pass got nothing.
                                    if (totalBytesRead == 0) {
                                        totalBytesRead = -1;
                                    }
                                    break;
                                }
                            }
                        }
                        if (totalBytesRead != -1) {
                            segment.c += totalBytesRead;
                            currentPosition += totalBytesRead;
                            sink.size += totalBytesRead;
                        } else {
                            if (segment.b == segment.c) {
                                sink.a = segment.a();
                                w14.a(segment);
                            }
                            // -1 is returned only when the whole call read nothing, for example
                            // starting at end of file; otherwise the bytes read so far are
                            // reported.
                            if (startPosition == currentPosition) {
                                read = -1;
                            } else {
                                read = currentPosition - startPosition;
                            }
                            break;
                        }
                    }
                    // position moves only by bytes actually read, so a -1 result leaves it
                    // unchanged.
                    if (read != -1) {
                        this.position += read;
                    }
                }
            } else {
                CoroutineErrors.invalidState("closed");
                read = 0L;
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
