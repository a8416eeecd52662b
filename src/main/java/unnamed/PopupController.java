/*
 * Interface for a popup that reports whether it is showing, can be dismissed or updated, and gives
 * its anchor.
 */
package unnamed;

public interface PopupController {

    boolean isShowing();

    void dismiss();

    void update();

    PopupAnchor getAnchor();
}
