// Stands in for Compose's layout-coordinates callback type (OnGloballyPositioned's callback).
package unnamed;

public interface Position {
    void handle(Object coordinates);
}
