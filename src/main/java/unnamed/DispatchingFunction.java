/*
 * Captures a modifier, a content holder, changed flags and a kind so that one of five render calls
 * can be repeated later with only a composer supplied; invoke picks the call by kind and always
 * returns Unit.
 */
package unnamed;

public final class DispatchingFunction implements Function2 {

   public final int kind;
   public final int changed;
   public final ComposableLambdaHolder content;
   public final Modifier2 modifier;

   public DispatchingFunction(Modifier2 modifier, ComposableLambdaHolder content, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      int changed = this.changed;
      ComposableLambdaHolder content = this.content;
      Modifier2 modifier = this.modifier;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Kinds 0 and 1 go to ToggleChip, 2 to ChipRenderer and 3 to renderLabel; any other value,
      // such as 4 or -1, falls to renderBackground.
      switch (kind) {
         case 0:
            // Each branch sets the lowest bit of the stored flags before Bits.changed, so a stored
            // 6 becomes 7.
            ToggleChip.renderChip(modifier, content, composer, Bits.changed(changed | 1));
            return unit;
         case 1:
            ToggleChip.renderIcon(modifier, content, composer, Bits.changed(changed | 1));
            return unit;
         case 2:
            ChipRenderer.render(modifier, content, composer, Bits.changed(changed | 1));
            return unit;
         case 3:
            ComposeUtils.renderLabel(modifier, content, composer, Bits.changed(changed | 1));
            return unit;
         default:
            ComposeUtils.renderBackground(modifier, content, composer, Bits.changed(changed | 1));
            return unit;
      }
   }
}
