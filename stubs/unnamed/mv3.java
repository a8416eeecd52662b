// Stands in for Compose's RowScope under an obfuscated name, the receiver of a row's content.
package unnamed;

public final class mv3 implements ActionLabel {
    public static final mv3 INSTANCE = new mv3();
}
