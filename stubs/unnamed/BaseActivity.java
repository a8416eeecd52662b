// Stands in for androidx.activity.ComponentActivity under the name the watch activities extend;
// registerLauncher is registerForActivityResult, its launcher wrapped as a ResultLauncher.
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public class BaseActivity extends ComponentActivity {
    public final Object registerLauncher(ActivityResultContract contract, ActivityResultCallback callback) {
        return new ResultLauncher(registerForActivityResult(contract, callback));
    }
}
