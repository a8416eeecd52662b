/*
 * The session page's start of speech recognition on the phone: a recording session registered in
 * SessionRepository whose microphone audio SpeechRecognizer recognizes, launched in the page's scope.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static void startSpeechRecognition(Context context, StateProvider scope) {
        UUID id = UUID.randomUUID();
        RecordingSession session = new RecordingSession(16000);
        SessionRepository.Companion.getSessions().put(id, session);
        session.setJob(CoroutineBuilders.launch(scope, DefaultDispatchers.io, null,
                (s, completion) -> new SpeechRecognizer(session, context, id).run((kotlin.coroutines.Continuation) completion), 2));
    }
}
