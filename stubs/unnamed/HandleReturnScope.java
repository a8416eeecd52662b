// Stands in for the scope a releasable-adding lambda receives (no members are read).
package unnamed;

public class HandleReturnScope {
}
