// Stands in for kotlinx.coroutines' SupervisorJob (from ov3.b()) under the name AppDependencies uses.
package unnamed;

public interface ParentTask extends ContextElement {
}
