/*
 * Start-up block of the phone's main screen: loads the chosen speech model in the background
 * (SpeechModelLoader.loadModel), so a recording finds it open.
 */
package unnamed;

import android.content.Context;

public final class SpeechModelLoadTask implements Function2 {
    public final int kind;
    public final Context context;

    public SpeechModelLoadTask(int kind, Continuation completion, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        SpeechModelLoader.loadModel(context);
        return Unit.INSTANCE;
    }
}
