/*
 * A Google Play services client for "SmsRetriever.API"; every instance shares one static
 * ApiOptions, ApiConstants.NONE and MainLooperHolder.MAIN.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class SmsRetrieverClient extends ApiClientBase {
    /**
     * Declared before apiOptions because static fields initialise in textual order; declaring them
     * below it would pass null into ApiOptions.
     */
    private static final CallbackList callbacks = new CallbackList();
    private static final ClientFactory clientFactory = new ClientFactoryImpl(8);
    private static final ApiOptions apiOptions = new ApiOptions("SmsRetriever.API", clientFactory, callbacks);

    public SmsRetrieverClient(Activity activity) {
        super(activity, activity, apiOptions, ApiConstants.NONE, MainLooperHolder.MAIN);
    }

    public SmsRetrieverClient(Context context) {
        super(context, null, apiOptions, ApiConstants.NONE, MainLooperHolder.MAIN);
    }
}
