// Stands in for a Compose state setter helper under an obfuscated name: n sets a Boolean state.
package unnamed;

public final class v05 {
    public static void n(ju2 state, boolean value) {
        state.setValue(value);
    }
}
