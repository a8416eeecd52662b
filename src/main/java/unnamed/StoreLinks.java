/*
 * Builds Android VIEW intents for opening a link or the app's store listing, tries a list of
 * intents until one launches, and runs a background action once. All calls share static state: a
 * coroutine scope on the default dispatcher, a single-thread executor, and a started flag that
 * lets launchOnce fire at most once per process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StoreLinks {
    public static final CoroutineScopeHolder scope;
    public static final ExecutorService executor;
    public static final AtomicBoolean started;

    static {
        final ContextElement parentContext = ov3.b();
        // Loads the dispatcher group before the scope is built
        final DispatcherGroup dispatcherGroup = DispatcherGroups.INSTANCE;
        scope = EmptyContent.create(AbstractFragment.plus(parentContext, DefaultDispatchers.DEFAULT));
        executor = Executors.newSingleThreadExecutor();
        started = new AtomicBoolean(false);
    }

    public static List buildViewIntents(final Uri data) {
        // Returns two intents for the same data: the first is pinned to the app package and the
        // second is open to any handler, so a caller trying them in order reaches the specific app
        // first.
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(data);
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setPackage("com.example.sampleapp");
        intent.addFlags(268435456);
        final Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.setData(data);
        intent2.addCategory("android.intent.category.BROWSABLE");
        intent2.addFlags(268435456);
        return CollectionUtils.asList(new Intent[] { intent, intent2 });
    }

    public static final List storeIntents() {
        final Intent intent = new Intent("android.intent.action.VIEW");
        // The market URI comes first and the web store page second; with tryLaunchIntents the web
        // page is tried only if the market intent fails.
        intent.setData(Uri.parse("market://details?id=com.example.sampleapp"));
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addFlags(268435456);
        final Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp"));
        intent2.addCategory("android.intent.category.BROWSABLE");
        intent2.addFlags(268435456);
        return CollectionUtils.asList(new Intent[] { intent, intent2 });
    }

    public static void launchOnce(final Context context, final ym1 action0) {
        // Only the application context is passed into the launched block.
        final Context applicationContext = context.getApplicationContext();
        // compareAndSet lets exactly one caller win even under races; later calls do nothing, and
        // nothing here resets the flag.
        if (StoreLinks.started.compareAndSet(false, true)) {
            CoroutineLauncher.launch(StoreLinks.scope, null, null, new LaunchBlock(action0, applicationContext, null, 8), 3);
        }
    }

    // Tries each intent in turn; returns true on the first one that starts without failure.
    public static final boolean tryLaunchIntents(final ThreadLocalRef threadLocalRef, final String s, final List list) {
        // An empty list returns false without trying anything.
        for (final Intent intent : (List<Intent>) list) {
            Object unwrap;
            try {
                // Each intent is wrapped with the ref and string in a ThreadLocalRef and passed
                // singly to nm3.L; any throwable from that call counts as a failure for this
                // intent.
                nm3.L(CollectionUtils.singletonList(new ThreadLocalRef(intent, threadLocalRef, s, 7)));
                unwrap = Boolean.TRUE;
            }
            catch (Throwable t) {
                unwrap = new Failure(t);
            }
            // A failure is turned into FALSE so the loop moves on to the next intent instead of
            // stopping.
            final Throwable exceptionOrNull = ResultUtils.exceptionOrNull(unwrap);
            if (exceptionOrNull != null) {
                exceptionOrNull.getMessage();
                Objects.toString(intent);
                unwrap = Boolean.FALSE;
            }
            // The unboxing holds because unwrap is a Boolean on every path once a failure has been
            // replaced.
            final boolean booleanValue = (Boolean) unwrap;
            if (booleanValue) {
                return true;
            }
        }
        return false;
    }
}
