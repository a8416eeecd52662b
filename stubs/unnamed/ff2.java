// Stands in for androidx.work.ListenableWorker; hands on to the real one. d tells whether the
// worker was already used when made.
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class ff2 extends ListenableWorker {
    public final boolean d;

    public ff2(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.d = isUsed();
    }
}
