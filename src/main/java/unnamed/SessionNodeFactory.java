/*
 * Node factory holding one ComposableFunction. createState builds a StateImpl carrying it, and
 * updateState puts it into an existing state. Equality uses reference identity of the held
 * function, so two factories match only when they hold the same instance, and the hash comes from
 * that function.
 */
package unnamed;

final class SessionNodeFactory extends ViewVideoAttributes {
    public final ComposableFunction client;

    @Override
    public final State createState() {
        StateImpl state = new StateImpl();
        state.client = this.client;
        return state;
    }

    @Override
    public final void updateState(State state) {
        ((StateImpl)state).client = this.client;
    }

    public SessionNodeFactory(ComposableFunction client) {
        this.client = client;
    }

    @Override
    public final int hashCode() {
        return this.client.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionNodeFactory)) {
            return false;
        }
        ComposableFunction client = ((SessionNodeFactory)object).client;
        return this.client == client;
    }
}
