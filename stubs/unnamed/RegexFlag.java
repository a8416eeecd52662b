// Stands in for kotlin.text.FlagEnum: a regex option with its java.util.regex.Pattern flag value.
package unnamed;

public abstract class RegexFlag {
    public final int value;

    protected RegexFlag(int value) {
        this.value = value;
    }
}
