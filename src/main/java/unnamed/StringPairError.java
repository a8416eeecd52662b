/*
 * A final error type that passes its two strings unchanged to TextPairError.
 */
package unnamed;

public final class StringPairError extends TextPairError {

    public StringPairError(String str, String str2) {
        super(str, str2);
    }
}
