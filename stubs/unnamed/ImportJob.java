// Stands in for androidx.activity.compose.ManagedActivityResultLauncher (the home page's picker and
// permission launchers): a ResultLauncher handing launch on to the activity's registered launcher.
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public class ImportJob extends ResultLauncher {
    public ImportJob(ActivityResultLauncher launcher) {
        super(launcher);
    }
}
