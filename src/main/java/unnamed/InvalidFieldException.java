/*
 * Builds an h44 from an index through AadFormatter.o, or from a message and cause.
 */
package unnamed;

public final class InvalidFieldException extends h44 {
    public InvalidFieldException(int index) {
        super(AadFormatter.o(index, "An unknown field for index "));
    }

    public InvalidFieldException(String str, Throwable ex) {
        super(str, ex);
    }
}
