// Stands in for androidx.work.Logger under the name the work helpers use: hands on to the real one.
package unnamed;

public class WorkLogger {
    public static String tagWithPrefix(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
