/*
 * Stands in for Compose's effect and remember helpers merged under an obfuscated name, with
 * endInputSession of a text field state (J; the stand-in holds no input session):
 * rememberComposableLambda (U), rememberCoroutineScope (G), LaunchedEffect with one, two, three or
 * an array of keys (i, j, k, l) and DisposableEffect (e). An effect's block runs on the main thread
 * when its keys change, the run before it cancelled; a disposable effect's result, when it is a
 * function, runs when its key changes. Both end so when their group leaves the composition.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScopeKt;

public final class lj2 {
    private lj2() {
    }

    public static void J(xb2 state) {
    }

    /** A launched effect's keys and its running job, kept in its call's slot. */
    private static final class Effect implements Composer.RememberObserver {
        final Object[] keys;
        final Object handle;

        Effect(Object[] keys, Object handle) {
            this.keys = keys;
            this.handle = handle;
        }

        @Override
        public void onForgotten() {
            if (handle instanceof d32) {
                ((d32) handle).job.cancel((java.util.concurrent.CancellationException) null);
            } else if (handle instanceof kotlin.jvm.functions.Function0) {
                ((kotlin.jvm.functions.Function0<?>) handle).invoke();
            }
        }
    }

    public static ComposableLambdaHolder U(int key, Object block, fo0 composer) {
        return new ComposableLambdaHolder(block, true, key);
    }

    public static bt0 G(fo0 composer) {
        Object scope = composer.rememberedValue();
        if (scope == ComposerHelpers.a) {
            scope = bt0.of(CoroutineScopeKt.MainScope());
            composer.updateRememberedValue(scope);
        }
        return (bt0) scope;
    }

    public static void i(fo0 composer, on1 effect, Object key) {
        l(new Object[]{key}, effect, composer);
    }

    public static void j(Object key1, Object key2, on1 effect, fo0 composer) {
        l(new Object[]{key1, key2}, effect, composer);
    }

    public static void k(Object key1, Object key2, Object key3, on1 effect, fo0 composer) {
        l(new Object[]{key1, key2, key3}, effect, composer);
    }

    public static void l(Object[] keys, on1 effect, fo0 composer) {
        Object slot = composer.rememberedValue();
        if (slot instanceof Effect && Arrays.equals(((Effect) slot).keys, keys)) {
            return;
        }
        if (slot instanceof Effect) {
            ((Effect) slot).onForgotten();
        }
        d32 job = mj2.y(bt0.of(CoroutineScopeKt.MainScope()), null, null, effect, 3);
        composer.updateRememberedValue(new Effect(keys.clone(), job));
    }

    public static void e(Object key, an1 effect, fo0 composer) {
        Object slot = composer.rememberedValue();
        Object[] keys = {key};
        if (slot instanceof Effect && Arrays.equals(((Effect) slot).keys, keys)) {
            return;
        }
        if (slot instanceof Effect) {
            ((Effect) slot).onForgotten();
        }
        composer.updateRememberedValue(new Effect(keys, effect.invoke(null)));
    }
}
