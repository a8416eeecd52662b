// Stands in for androidx.activity.result.ActivityResultLauncher: hands launch on to the real one.
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public class ResultLauncher {
    private final ActivityResultLauncher launcher;

    public ResultLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void launch(Object input) {
        launcher.launch(input);
    }
}
