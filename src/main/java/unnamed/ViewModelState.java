/*
 * Holds screen state for a view model: plain flags and counters, collaborators, and lazily created
 * LiveValue holders. Each setter creates its holder on first use and then publishes through
 * postValue, which picks a direct set or a post depending on the calling thread. getIconResId
 * derives an icon value from keyStore and whether an emitter is present.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class ViewModelState extends ViewModelBase {

    public EncryptedFileOpener prefs;

    public PromptConfig keyStore;

    public AddIconFactory viewState;

    public Router router;

    public String tag;

    public ActionHolder navigator;

    public Executor executor;

    public SpeechTranscriber emitter;
    public boolean dirty;
    public boolean active;
    public boolean enabled;
    public boolean refreshing;
    public boolean loading;
    public boolean visible;
    /**
     * pending alone starts true; the other flags start false.
     */
    public boolean pending = true;

    public int resultCode = 0;
    public int count = 0;
    /**
     * Returns 0 without a keyStore, and keyStore.flags when that is nonzero. Otherwise it returns
     * 15 if an emitter is set, or 255 if not. For example, flags 7 gives 7, and flags 0 with no
     * emitter gives 255.
     */
    public final int getIconResId() {
        PromptConfig keyStore = this.keyStore;
        if (keyStore != null) {
            boolean fullscreenOnly = this.emitter != null;
            int iconResId = keyStore.flags;
            if (iconResId != 0) {
                return iconResId;
            }
            return fullscreenOnly ? 15 : 255;
        }
        return 0;
    }

    // Sets the value directly on the main thread, posts it otherwise
    public static void postValue(LiveValue liveValue, Object obj) {
        // Compares the current thread with the main looper's thread, so the check is valid from
        // any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveValue.setValue(obj);
        } else {
            liveValue.postValue(obj);
        }
    }


    /**
     * The holder is created on the first call and reused after that, so observers attached to it
     * keep receiving values.
     */
    public final void setAction(ActionEvent event) {
        if (this.actionLive == null) {
            this.actionLive = new LiveValue();
        }
        postValue(this.actionLive, event);
    }

    public final void setSubtitle(CharSequence charSequence) {
        if (this.subtitleLive == null) {
            this.subtitleLive = new LiveValue();
        }
        postValue(this.subtitleLive, charSequence);
    }

    public final void setBadge(int i) {
        if (this.badgeLive == null) {
            this.badgeLive = new LiveValue();
        }
        // The int is boxed into an Integer before it is published.
        postValue(this.badgeLive, i);
    }

    public final void setFlag(boolean z) {
        if (this.flagLive == null) {
            this.flagLive = new LiveValue();
        }
        // The boolean is boxed before it is published.
        postValue(this.flagLive, z);
    }


    public LiveValue titleLive;

    public LiveValue actionLive;

    public LiveValue textLive;

    public LiveValue flagLive;

    public LiveValue iconLive;

    public LiveValue subtitleLive;

    public LiveValue badgeLive;

    public LiveValue colorLive;


}
