// Stands in for ML Kit's MobileVisionBase: runs a detector's task on its executor for each image
// and refuses images once closed.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import java.util.concurrent.Executor;

public abstract class VisionDetectorBase {
    private final RecognitionTask task;
    private final Executor executor;
    private volatile boolean closed;

    protected VisionDetectorBase(RecognitionTask task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    public abstract ModuleFeature[] getFeatures();

    public Task<Text> process(InputImage image) {
        return Tasks.call(executor, () -> {
            if (closed) {
                throw new IllegalStateException("This detector is already closed!");
            }
            return task.run(image);
        });
    }

    public void close() {
        closed = true;
    }
}
