/*
 * The main screen's entry collector: invoked, it collects the current values of the scaffold's
 * states (the navigation's opened session, the pager's page, the paywall and the lock challenge
 * among them) into one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyEntryCollector implements Action0 {
    private final Object[] entries;

    public LazyEntryCollector(MutableState subtitle, MutableState leading, MutableState title, MutableState trailing, List items,
            NavigationState theme, SizedItem registry, StateProvider scope, MutableState actions, MutableState details,
            MutableState headline, MutableState description, MutableState challenge) {
        this.entries = new Object[]{subtitle, leading, title, trailing, items, theme, registry, scope, actions, details, headline, description, challenge};
    }

    @Override
    public Object invoke() {
        List<Object> values = new ArrayList<>();
        for (Object entry : entries) {
            if (entry instanceof MutableState) {
                values.add(((MutableState) entry).getValue());
            } else if (entry instanceof SizedItem) {
                values.add(((SizedItem) entry).getCurrentPage());
            } else if (entry != null) {
                values.add(entry);
            }
        }
        return values;
    }
}
