/*
 * IOException raised when a CodedOutputStream writing into a fixed byte array runs out of space.
 * It can carry the underlying IndexOutOfBoundsException as its cause and extra detail appended to
 * the standard message.
 */
package unnamed;

import java.io.IOException;

public final class FlatBufferOverflowException extends IOException {
    public FlatBufferOverflowException(String str, IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
    }

    public FlatBufferOverflowException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    public FlatBufferOverflowException(String str) {
        super(str);
    }
}
