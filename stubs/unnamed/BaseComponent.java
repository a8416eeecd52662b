// Stands in for AppCompat's activity base class, of which R8 left only an empty subclass (AppCompatBase);
// hands on to ComponentActivity (BaseComponentActivity).
package unnamed;

public class BaseComponent extends BaseComponentActivity {
}
