// Stands in for Compose's keyboard controller implementation under a renamed name: dismiss() hands the
// keyboard request on; the keyboard is inert in the stand-in.
package unnamed;

public class AudioCallbackImpl implements AudioCallback {
    public void dismiss() {
    }
}
