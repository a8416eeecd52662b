// Stands in for kotlinx's JobImpl, a child job of a parent; hands on to the real one.
package unnamed;

public class ChildJob extends kotlinx.coroutines.JobImpl {
    public ChildJob(kotlinx.coroutines.Job parent) {
        super(parent);
    }
}
