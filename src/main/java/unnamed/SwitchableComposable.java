/*
 * Two-mode composable lambda. Mode 0 emits the optional content inside a replace group and then
 * onDismiss. Any other mode wraps a mode-0 copy of itself in a remembered lambda and hands it to
 * AlertKt.provide. Both modes skip when the low two bits of the changed flags equal 2 and the
 * composer is skipping.
 */
package unnamed;

public final class SwitchableComposable extends Lambda implements Function2 {
    public final int mode;
    public final Function2 content;
    public final ComposableLambdaHolder onDismiss;

    public SwitchableComposable(Function2 content, ComposableLambdaHolder onDismiss, int mode) {
        super(2);
        this.mode = mode;
        this.content = content;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch(this.mode) {
            case 0: {
                Composer composer = (Composer)p1;
                int changed = ((Number)p2).intValue();
                // The same zero is passed as the changed flags to both children.
                Integer zero = 0;
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    composer.startReplaceGroup(1497073862);
                    // With null content the replace group is still opened and closed, so the group
                    // structure stays the same whether or not content is present.
                    if(this.content != null) {
                        this.content.invoke(composer, zero);
                    }

                    composer.end(false);
                    // onDismiss runs outside the replace group on every non-skipped pass.
                    this.onDismiss.invoke(composer, zero);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)p1;
                if((((Number)p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // The inner lambda is remembered under a fixed key and built in mode 0, so it
                    // renders the content rather than wrapping again.
                    AlertKt.provide(ComposeUtils.rememberComposableLambda(1887135077, new SwitchableComposable(this.content, this.onDismiss, 0), composer), composer, 438);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
