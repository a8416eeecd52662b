/*
 * Static wrappers over platform setters on StaticLayout.Builder, NestedScrollView and EditorInfo.
 * Only the velocity wrapper guards against LinkageError, so it quietly does nothing where that
 * method cannot be linked.
 */
package unnamed;

import android.text.StaticLayout;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class ViewCompatHelper {

	public static final void disableBoundsForWidth(StaticLayout.Builder builder) {
		builder.setUseBoundsForWidth(false);
	}

	public static void setFrameContentVelocitySafe(NestedScrollView nestedScrollView, float velocity) {
		try {
			nestedScrollView.setFrameContentVelocity(velocity);
		} catch (LinkageError e) {
			// Ignored when the method cannot be linked at runtime.
		}
	}

	public static void enableStylusHandwriting(EditorInfo editorInfo, boolean enabled) {
		editorInfo.setStylusHandwritingEnabled(enabled);
	}
}
