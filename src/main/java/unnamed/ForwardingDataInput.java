/*
 * Wraps a BufferedDataInput and passes every read, seek, position, length and typed read straight
 * to it. Because close is a no-op, the wrapper can be handed to code that closes it without ending
 * the shared input.
 */
package unnamed;

public final class ForwardingDataInput extends DataInputSource {
    /**
     * Typed as DataInputSource, while the constructor only accepts a BufferedDataInput.
     */
    public final DataInputSource delegate;

    public ForwardingDataInput(BufferedDataInput delegate) {
        this.delegate = delegate;
    }

    // the wrapped input stays open
    @Override
    public final void close() {}

    @Override
    public final int read() {
        return this.delegate.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) {
        // Returns the delegate's byte count unchanged, including whatever end-of-input value it
        // reports.
        return this.delegate.read(buffer, offset, count);
    }

    @Override
    public final void seek(long offset) {
        this.delegate.seek(offset);
    }

    @Override
    public final long position() {
        return this.delegate.position();
    }

    @Override
    public final long length() {
        return this.delegate.length();
    }

    @Override
    public final short readShort() {
        return this.delegate.readShort();
    }

    @Override
    public final int readInt() {
        return this.delegate.readInt();
    }

    @Override
    public final long readLong() {
        return this.delegate.readLong();
    }
}
