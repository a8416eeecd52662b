// Stands in for kotlinx.coroutines.flow.FlowCollector under the name the app uses; extends the real one.
package unnamed;

public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector {
}
