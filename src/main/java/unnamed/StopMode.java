// How a watch recording is stopped: SOFT asks the service to stop so its worker ends the stream
// and cleans up; HARD stops the service at once.
package unnamed;

public enum StopMode {
    SOFT,
    HARD
}
