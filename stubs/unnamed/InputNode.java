// Stands in for Compose's input modifier node interface as CallbackNode implements it: it takes one event.
package unnamed;

public interface InputNode {
    void onInput(InputEvent event);
}
