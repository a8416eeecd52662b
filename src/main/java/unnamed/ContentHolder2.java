/*
 * Keeps an ordered list of box content entries and, when composed, runs each one with the same box
 * scope inside one restartable group.
 */
package unnamed;

public final class ContentHolder2 {
    public final NodeList children = new NodeList();

    /**
     * Bit 8 of i turns the given holder into null; the renderer built from the arguments is
     * wrapped in a holder with a fixed key and appended at the end.
     */
    public static void addContent$default(final ContentHolder2 contentHolder2, final BiFunction function, final ComposableLambdaHolder composableLambdaHolder, final Action0 action0, int i) {
        ComposableLambdaHolder composableLambdaHolder2 = (i & 8) != 0 ? null : composableLambdaHolder;
        NodeList nodeList = contentHolder2.children;
        ComposeRenderer renderer = new ComposeRenderer(function, contentHolder2, composableLambdaHolder2, action0);
        nodeList.add(new ComposableLambdaHolder(renderer, true, -1789283891));
    }

    public final void compose(BoxScope boxScope, Composer composer, int i) {
        composer.startRestartGroup(-798501095);
        int i2 = (composer.changed(boxScope) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
        // Skipping is possible only when i2 & 19 equals 18: with i 0 and neither the scope nor
        // this changed, i2 is 2 | 16 = 18.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            NodeList nodeList = this.children;
            int size = nodeList.size();
            for (int i3 = 0; i3 < size; i3++) {
                ((BoxContent) nodeList.get(i3)).invoke(boxScope, composer, i2 & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // Lets a later recomposition rerun compose with the same scope and flags.
            recomposeScope.updateBlock = new LayoutCallback(this, i, 2, boxScope);
        }
    }
}
