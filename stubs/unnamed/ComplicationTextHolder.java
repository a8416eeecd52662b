// Stands in for the Wear OS complication API's plain complication text, wrapping a ComplicationText.
package unnamed;

import android.support.wearable.complications.ComplicationText;

public final class ComplicationTextHolder {
    public final ComplicationText text;

    public ComplicationTextHolder(ComplicationText text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text.getText();
    }
}
