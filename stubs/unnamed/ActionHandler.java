// Stands in for Compose's input modifier node interface as ActionSheet implements it: it handles one event.
package unnamed;

public interface ActionHandler {
    void handle(TraceEvent event);
}
