// Stands in for Compose's MutableLongState under the name the home page's record button uses (the
// recording's start time); z93 is its one implementation.
package unnamed;

public interface CaptureTimes extends ju2 {
    long g();

    void h(long value);
}
