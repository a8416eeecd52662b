/*
 * State handler holding one spacing token, which it copies into a new state on create and into an
 * existing state on update.
 */
package unnamed;

public final class ValueNode extends StateHandler {
    public final SpacingToken value;

    public ValueNode(SpacingToken spacingToken) {
        this.value = spacingToken;
    }

    @Override // unnamed.StateHandler
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        ValueNode valueNode = obj instanceof ValueNode ? (ValueNode) obj : null;
        if (valueNode == null) {
            return false;
        }
        // Two nodes are equal when their tokens are equal; the hash uses only the token's amount.
        if (this.value.equals(valueNode.value)) {
            return true;
        }
        return false;
    }

    @Override // unnamed.StateHandler
    public final State create() {
        ValueNodeState valueNodeState = new ValueNodeState();
        valueNodeState.value = this.value;
        return valueNodeState;
    }

    @Override // unnamed.StateHandler
    public final void update(State state) {
        ((ValueNodeState) state).value = this.value;
    }

    @Override // unnamed.StateHandler
    public final int hashCode() {
        return Float.hashCode(this.value.amount);
    }
}
