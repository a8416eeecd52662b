// Stands in for okio's Timeout under the name ForwardingSource returns, handing on to it.
package unnamed;

import okio.Timeout;

public class TimeoutPolicy extends Timeout {
}
