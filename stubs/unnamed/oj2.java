// Stands in for androidx.activity.compose's ManagedActivityResultLauncher under an obfuscated name:
// J launches the registered launcher with the input; the result goes to the latest onResult.
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public final class oj2 {
    private ActivityResultLauncher<Object> launcher;
    an1 onResult;

    void register(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public void J(Object input) {
        launcher.launch(input);
    }
}
