// Stands in for the Wear OS complication API's short-text complication data: text, title, images,
// content description, tap action, validity, source, fallback, policies and extras, in the order
// the data source service passes them.
package unnamed;

import android.app.PendingIntent;

public final class ComplicationData {
    public final ComplicationTextHolder text;
    public final Object title;
    public final Object monochromaticImage;
    public final Object smallImage;
    public final ComplicationTextHolder contentDescription;
    public final PendingIntent tapAction;
    public final Object validTimeRange;
    public final Object dataSource;
    public final Object dynamicValueInvalidationFallback;
    public final int persistencePolicy;
    public final int displayPolicy;
    public final Object extras;

    public ComplicationData(ComplicationTextHolder text, Object title, Object monochromaticImage, Object smallImage,
            ComplicationTextHolder contentDescription, PendingIntent tapAction, Object validTimeRange, Object dataSource,
            Object dynamicValueInvalidationFallback, int persistencePolicy, int displayPolicy, Object extras) {
        this.text = text;
        this.title = title;
        this.monochromaticImage = monochromaticImage;
        this.smallImage = smallImage;
        this.contentDescription = contentDescription;
        this.tapAction = tapAction;
        this.validTimeRange = validTimeRange;
        this.dataSource = dataSource;
        this.dynamicValueInvalidationFallback = dynamicValueInvalidationFallback;
        this.persistencePolicy = persistencePolicy;
        this.displayPolicy = displayPolicy;
        this.extras = extras;
    }
}
