// Stands in for Compose material3's SnackbarHostState under the name the home page uses: its message
// host is the app's ResultWriter (one message at a time until it is dismissed).
package unnamed;

public class RequestGate extends ResultWriter {
}
