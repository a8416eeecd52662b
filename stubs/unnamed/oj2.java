// Stands in for androidx.activity.compose's ManagedActivityResultLauncher under an obfuscated name
// (ImportJob is its name on the home page): J launches it with the input; the result goes to the
// latest onResult its call gave.
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public final class oj2 extends ImportJob {
    final an1[] onResult;

    oj2(ActivityResultLauncher launcher, an1[] onResult) {
        super(launcher);
        this.onResult = onResult;
    }

    public void J(Object input) {
        launch(input);
    }
}
