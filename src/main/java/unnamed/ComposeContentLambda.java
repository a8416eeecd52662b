/*
 * Implements one two-argument callback whose constructor index picks one of eleven UI bodies, all
 * built from the same two captured MutableState objects. Every body casts its arguments to a
 * Composer and an Integer change mask and asks the composer whether to compose from that mask; if
 * not, it skips to the end of its group. Callbacks handed to buttons, fields and pickers are
 * cached in the composer's remembered slot and rebuilt when a watched state has changed or the
 * slot is still empty. Bodies 4 and 5 also open a column node, fill it with text and input
 * children, and then close it.
 */
package unnamed;

import com.ixvenix.psyclock.R;

import java.util.List;

// Composable content lambda; the index selects which body runs for the two captured states.
public final class ComposeContentLambda implements BiFunction {
   /**
    * Fixed at construction. Values 0 to 9 select their own case, and every other value runs the
    * default body.
    */
   public final int index;
   /**
    * Its value type depends on index: a String in case 4, a RequestConfig in case 5 and a Boolean
    * in case 6. The other cases only capture it in the cached action.
    */
   public final MutableState firstState;
   /**
    * A String in cases 4 and 5, a Boolean in case 6 and the default, and a List in case 7. Cases 8
    * and 9 pass it to NoteUtils.isFlagSet, and cases 0 to 3 only capture it in the action.
    */
   public final MutableState secondState;


   public ComposeContentLambda(MutableState first, MutableState second, int index) {
      this.index = index;
      this.firstState = first;
      this.secondState = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int index = this.index;
      LayoutUnits layout = LayoutUnits.INSTANCE;
      // Marker returned by rememberedValue() while nothing has been remembered yet
      SlotMarker empty = ComposerHelpers.EMPTY;
      kotlin.Unit unit = Unit.INSTANCE;
      // Each case that uses this flag sets it from the change mask before reading it, so the
      // initial false is never read.
      boolean active = false;
      MutableState second = this.secondState;
      MutableState first = this.firstState;
      switch(index) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // If the low two bits of the mask are 2, as in 6 (binary 110), active becomes false; 7
            // gives 3, so active is true. Bit 0 is passed to shouldCompose separately.
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               // The non-short-circuit | makes changed() run for both states even when the first
               // one already reports a change.
               boolean anyChanged = composer.changed(first) | composer.changed(second);
               Object action = composer.rememberedValue();
               // The action is rebuilt when either state changed, or on the first pass while the
               // slot still holds the empty marker. Otherwise the stored instance is reused.
               if (anyChanged || action == empty) {
                  action = new StatePairAction(first, second, 5);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action, null, false, null, null, null, Bits.primaryLabel, composer, 805306368, 510);
            } else {
               // Leaves the content from the previous pass in place without running the body
               // again.
               composer.skipToGroupEnd();
            }
            break;
         }
         // Same as case 0 except for the number handed to StatePairAction and the button label.
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               boolean anyChanged = composer.changed(first) | composer.changed(second);
               Object action = composer.rememberedValue();
               if (anyChanged || action == empty) {
                  action = new StatePairAction(first, second, 4);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action, null, false, null, null, null, Bits.secondaryLabel, composer, 805306368, 510);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         // Same pattern as case 0, with its own StatePairAction number and a label from
         // AddIconFactory.
         case 2: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               boolean anyChanged = composer.changed(first) | composer.changed(second);
               Object action = composer.rememberedValue();
               if (anyChanged || action == empty) {
                  action = new StatePairAction(first, second, 13);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action, null, false, null, null, null, AddIconFactory.primaryLabel, composer, 805306368, 510);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         // Same pattern again, with the number 12 and the secondary AddIconFactory label.
         case 3: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               boolean anyChanged = composer.changed(first) | composer.changed(second);
               Object action = composer.rememberedValue();
               if (anyChanged || action == empty) {
                  action = new StatePairAction(first, second, 12);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action, null, false, null, null, null, AddIconFactory.secondaryLabel, composer, 805306368, 510);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               // The column policy, with 8-unit spacing and start alignment, is built before the
               // node exists so that it can be set on the node below.
               ColumnPolicy policy = ColumnPolicies.column(new Spacing(8.0F, true, new ComposeActionLambda(1)), Alignments.START, composer, 6);
               // Long.hashCode folds the 64-bit compound key into an int by XOR-ing its upper and
               // lower halves, and the result is stored on the node.
               int keyHash = Long.hashCode(composer.compoundKeyHash);
               ComposeState locals = composer.currentLocals();
               FlowStage stage = ResultKt.materialize(composer, layout);
               NodeFactory factory = NodeProperties.factory;
               // startNode must come first. A new node is created only while the composer is
               // inserting; otherwise the existing node at this position is reused.
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               // Node properties are written in a fixed order: policy, locals, key hash, the
               // finish step, then the materialized stage.
               NodeUpdater.set(composer, NodeProperties.setPolicy, policy);
               NodeUpdater.set(composer, NodeProperties.setState, locals);
               NodeUpdater.setHash(composer, keyHash, NodeProperties.setKeyHash);
               NodeUpdater.apply(composer, NodeProperties.finishNode);
               NodeUpdater.set(composer, NodeProperties.setFlowStage, stage);
               // The heading formats a string resource with second's current String as its only
               // argument.
               TextKt.text(StringResources.formatted(R.string.client_attachment_for_client, new Object[]{(String)second.getValue()}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
               String value = (String)first.getValue();
               FlowStage fullWidth = Padding.fillWidth(layout, 1.0F);
               // Only first is watched, because the setter captures only first.
               boolean firstChanged = composer.changed(first);
               Object setter = composer.rememberedValue();
               if (firstChanged || setter == empty) {
                  setter = new StateSetter(first, 11);
                  composer.updateRememberedValue(setter);
               }

               // The full-width field receives first's value together with the cached setter.
               TextInputs.textField(value,
                       (Consumer2)setter,
                       fullWidth,
                       false,
                       false,
                       null,
                       AddIconFactory.inputLabel,
                       null, null,
                       null, null,
                       false,
                       0, 0,
                       null, null,
                       composer,
                       1573248, 0,
                       8388536);
               // Closes the node opened by startNode, so the text and field emitted above become
               // its children.
               composer.end(true);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         case 5: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               // Same column and node setup as case 4, but with 10-unit spacing.
               ColumnPolicy policy = ColumnPolicies.column(new Spacing(10.0F, true, new ComposeActionLambda(1)), Alignments.START, composer, 6);
               int keyHash = Long.hashCode(composer.compoundKeyHash);
               ComposeState locals = composer.currentLocals();
               FlowStage stage = ResultKt.materialize(composer, layout);
               NodeFactory factory = NodeProperties.factory;
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(composer, NodeProperties.setPolicy, policy);
               NodeUpdater.set(composer, NodeProperties.setState, locals);
               NodeUpdater.setHash(composer, keyHash, NodeProperties.setKeyHash);
               NodeUpdater.apply(composer, NodeProperties.finishNode);
               NodeUpdater.set(composer, NodeProperties.setFlowStage, stage);
               TextKt.text(StringResources.string(R.string.regenerate_format, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
               RequestConfig config = (RequestConfig)first.getValue();
               // Unlike the other cases, both setters here are built only while the slot holds the
               // empty marker and are never rebuilt when a state changes, so the first stored
               // instances stay in use.
               Object configSetter = composer.rememberedValue();
               if (configSetter == empty) {
                  configSetter = new StateSetter(first, 26);
                  composer.updateRememberedValue(configSetter);
               }

               // The picker shows first's RequestConfig and receives the setter that captures
               // first.
               NoteUtils.NoteTypeSelector(config, (Consumer2)configSetter, (UiComposer)composer, 48);
               String text = (String)second.getValue();
               FlowStage fullWidth = Padding.fillWidth(layout, 1.0F);
               Object textSetter = composer.rememberedValue();
               if (textSetter == empty) {
                  textSetter = new StateSetter(second, 27);
                  composer.updateRememberedValue(textSetter);
               }

               // The input field shows second's text and is given the setter that captures second.
               StringResources.inputField(text, (Consumer2)textSetter, fullWidth, false, null, AbstractFragment.inputStyle, null, null, null, 0, 4, null, null, composer, 1573296, 805306368, 7864248);
               // A hint line follows the input, still inside the column node.
               TextKt.text(StringResources.string(R.string.regenerate_transcript_hint, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
               composer.end(true);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         case 6: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // The mask test is written inline here instead of going through active.
            if (!composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
               composer.skipToGroupEnd();
            } else {
               String title;
               // When first is true, groupedString looks up the title under its own group key.
               // Otherwise an explicit group with a different key wraps the lookup, so each branch
               // occupies a distinct group.
               if ((Boolean)first.getValue()) {
                  title = GroupStrings.groupedString(composer, 1436773669, R.string.session_media_import_banner_title, composer, false);
               } else {
                  composer.startGroup(1436905667);
                  // Within that group, a true second selects the error title and a false one the
                  // done title.
                  title = ((Boolean)second.getValue())
                          ? StringResources.string(R.string.session_media_import_banner_error_title, composer)
                          : StringResources.string(R.string.session_media_import_banner_done_title, composer);
                  composer.end(false);
               }

               TextKt.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            }
            break;
         }
         case 7: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // The button is emitted only when second's list has at least one entry.
            if (!composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
               composer.skipToGroupEnd();
            } else if (!((List)second.getValue()).isEmpty()) {
               composer.startGroup(-1542805784);
               boolean firstChanged = composer.changed(first);
               Object action = composer.rememberedValue();
               // Only first is watched, since SingleStateAction captures only first.
               if (firstChanged || action == empty) {
                  action = new SingleStateAction(first, 21);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action, null, false, null, null, null, ResultKt.listActionLabel, composer, 805306368, 510);
               composer.end(false);
            } else {
               // An empty group is still opened and closed under its own key, so both branches
               // leave a group at this position.
               composer.startGroup(-1629664033);
               composer.end(false);
            }
            break;
         }
         case 8: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               // The button is disabled whenever NoteUtils.isFlagSet reports true for second.
               boolean enabled = !NoteUtils.isFlagSet(second);
               boolean firstChanged = composer.changed(first);
               Object action = composer.rememberedValue();
               if (firstChanged || action == empty) {
                  // Only first is watched when deciding whether to rebuild the action.
                  action = new StateButtonAction(first, 21);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action,
                       null,
                       enabled,
                       null,
                       null,
                       null,
                       ButtonContents.primaryLabel,
                       composer,
                       805306368, 506);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         // Same as case 8 except for the StateButtonAction number and the label.
         case 9: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               boolean enabled = !NoteUtils.isFlagSet(second);
               boolean firstChanged = composer.changed(first);
               Object action = composer.rememberedValue();
               if (firstChanged || action == empty) {
                  action = new StateButtonAction(first, 20);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action,
                       null,
                       enabled,
                       null,
                       null,
                       null,
                       ButtonContents.secondaryLabel,
                       composer,
                       805306368, 506);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         default: {
            // Runs for index 10 and for any other value outside 0 to 9.
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if ((changed & 3) == 2) {
               active = false;
            } else {
               active = true;
            }

            if (composer.shouldCompose(changed & 1, active)) {
               // A true second disables the button, and false enables it.
               boolean enabled = !(Boolean)second.getValue();
               boolean firstChanged = composer.changed(first);
               Object action = composer.rememberedValue();
               if (firstChanged || action == empty) {
                  action = new StateButtonAction(first, 19);
                  composer.updateRememberedValue(action);
               }

               DeleteIcon.button((Action0)action, null, enabled, null, null, null, ButtonContents.toggleLabel, composer, 805306368, 506);
            } else {
               composer.skipToGroupEnd();
            }
         }
      }

      // Every branch ends here with Unit, including the ones that skipped.
      return unit;
   }
}
