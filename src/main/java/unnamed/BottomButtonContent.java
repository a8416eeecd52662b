// The record button's content: its microphone icon, described as record or stop recording.
package unnamed;

import com.ixvenix.psyclock.R;

public final class BottomButtonContent implements Function2 {
    public final long contentColor;
    public final boolean recording;

    public BottomButtonContent(long contentColor, boolean recording) {
        this.contentColor = contentColor;
        this.recording = recording;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        // The composer arrives untyped through Function2 and must be a Composer, or the cast
        // throws.
        Composer composer = (Composer) composerArg;
        // Only the description changes with recording: session_record_stop while recording,
        // session_record_start otherwise, on the same emitted icon.
        composer.emitIcon(StringResources.stringResource(recording ? R.string.session_record_stop : R.string.session_record_start, composer));
        return kotlin.Unit.INSTANCE;
    }
}
