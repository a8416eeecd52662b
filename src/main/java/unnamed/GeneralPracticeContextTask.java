/*
 * The reference context of the report prompt's general source (the ICD-11-MMS entries), made with
 * the prompt, transcript and language: ScopedActionLambda's kind 5 under the name
 * ReferenceContextBuilder uses.
 */
package unnamed;

import android.content.Context;

public final class GeneralPracticeContextTask extends ScopedActionLambda {
    public GeneralPracticeContextTask(Context context, String reportPrompt, String transcript, String language) {
        super(context, reportPrompt, transcript, language);
    }
}
