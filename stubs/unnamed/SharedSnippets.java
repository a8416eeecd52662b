// Stands in for an outlined Kotlin string concatenation, and a data class's hash step for a long (the one
// in SecurePreferencesOpener).
package unnamed;

public final class SharedSnippets {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static int hashStep(long value, int hash, int factor) {
        return SecurePreferencesOpener.hashStep(value, hash, factor);
    }
}
