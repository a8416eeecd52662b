// Stands in for Compose's ColumnScope under an obfuscated name, the receiver of a column's or card's content.
package unnamed;

public final class hk0 implements SectionScope, SessionListScope {
    public static final hk0 INSTANCE = new hk0();
}
