// Stands in for Compose's Modifier companion under another obfuscated name: a is the empty modifier.
package unnamed;

public final class lr2 implements or2 {
    public static final lr2 a = new lr2();

    @Override
    public FlowStage then(FlowStage other) {
        return other;
    }

    /** Modifier.then under an obfuscated name: modifiers are inert. */
    public lr2 d(Object other) {
        return this;
    }

    @Override
    public boolean matchesAll(Consumer2 predicate) {
        return true;
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return initial;
    }
}
