// Stands in for androidx.activity's ComponentActivity under the name the phone MainActivity extends.
package unnamed;

public class BaseComponentActivity extends BaseActivity {
}
