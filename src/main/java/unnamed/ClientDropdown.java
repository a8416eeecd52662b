/*
 * The home page's client dropdown: a button naming the selected client (its label) or the
 * placeholder (SessionSelectorAction kind 1) when none is selected; pressing it opens the list of
 * clients, and choosing one hands its key to onSelect and closes the list. The trailing content
 * (the client actions) follows while actionsEnabled.
 */
package unnamed;

import java.util.List;

public final class ClientDropdown {
    public static void clientDropdown(List clients, Long selectedId, UnaryAction onSelect, UnaryAction label, BinaryAction key,
            FlowStage modifier, boolean enabled, boolean actionsEnabled, Object placeholder, Object leading,
            ComposableLambda trailing, Composer composer, int changed, int changed1, int defaults) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerConstants.empty) {
            slot = StateFactory.mutableStateOf(false);
            composer.updateRememberedValue(slot);
        }
        MutableState expanded = (MutableState) slot;
        Object selected = null;
        for (int i = 0; i < clients.size(); i++) {
            if (key.invoke(i, clients.get(i)).equals(selectedId)) {
                selected = clients.get(i);
            }
        }
        Object current = selected;
        composer.emitLayout(false, () -> {
            Action toggle = () -> {
                expanded.setValue(!(Boolean) expanded.getValue());
                return kotlin.Unit.INSTANCE;
            };
            composer.emitButton(toggle, enabled, () -> {
                if (current != null) {
                    composer.emitText((String) label.invoke(current));
                } else {
                    new SessionSelectorAction(1).invoke(composer, 0);
                }
            });
            if (enabled && (Boolean) expanded.getValue()) {
                for (int i = 0; i < clients.size(); i++) {
                    Object client = clients.get(i);
                    Object id = key.invoke(i, client);
                    Action choose = () -> {
                        onSelect.invoke(id);
                        expanded.setValue(false);
                        return kotlin.Unit.INSTANCE;
                    };
                    composer.emitButton(choose, true, () -> composer.emitText((String) label.invoke(client)));
                }
            }
            if (actionsEnabled) {
                composer.emitLayout(true, () -> trailing.invoke(composer, 0));
            }
        });
    }
}
