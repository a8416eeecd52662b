/*
 * Passes id, bounds, items and text unchanged to RectElement and adds no behaviour.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public final class AppIndexEntry extends RectElement {

    public AppIndexEntry(String id, Rect bounds, List items, String text) {
        super(id, bounds, items, text);
    }
}
