/*
 * Describes a node that holds a ModifierValue. createNode builds a fresh ValueModifierNode, and
 * updateNode reuses an existing node by pushing the element's value into it. Equality and hashCode
 * depend only on the value, so two elements with equal values count as the same element.
 */
package unnamed;

final class ValueModifierElement extends StateHandler {
    public final ModifierValue value;

    public ValueModifierElement(ModifierValue value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueModifierElement)) {
            return false;
        }
        return LinkIconCache.areEqual(((ValueModifierElement) obj).value, this.value);
    }

    @Override
    public final State createNode() {
        return new ValueModifierNode(this.value);
    }

    @Override
    public final void updateNode(State nr) {
        ValueModifierNode modifierNode = (ValueModifierNode) nr;
        ModifierValue newValue = this.value;
        // When areEqual finds the old and new values equal, the node is left untouched and
        // onValueChanged is not called.
        if (!LinkIconCache.areEqual(newValue, modifierNode.value)) {
            modifierNode.value = newValue;
            modifierNode.onValueChanged();
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
