/*
 * Value that pairs an integer code with an optional cause; equality and hashing use both, and a
 * null cause equals only another null cause.
 */
package unnamed;

public final class StateError {
    public final int code;
    public final Throwable cause;

    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof StateError) {
            StateError error = (StateError) other;
            Throwable th = this.cause;
            // cause is compared with equals, which Throwable does not override, so two causes
            // match only when they are the same instance.
            if (this.code == error.code && (th == null ? error.cause == null : th.equals(error.cause))) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the code with 1000003 by XOR and multiplication, then XORs in the cause's hash, or
        // 0 for a null cause, which keeps hashCode consistent with equals.
        int i = (this.code ^ 1000003) * 1000003;
        Throwable th = this.cause;
        return i ^ (th == null ? 0 : th.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
    }
}
