// Stands in for a library collection made with a starting capacity.
package unnamed;

import java.util.ArrayList;

public final class si2 extends ArrayList<Object> {
    public si2(int capacity) {
        super(capacity);
    }
}
