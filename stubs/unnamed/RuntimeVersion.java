// Stands in for kotlin's platform SDK level check (the runtime's API level).
package unnamed;

public class RuntimeVersion {
    public static final Integer apiLevel = android.os.Build.VERSION.SDK_INT;
}
