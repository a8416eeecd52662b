// Stands in for kotlin.jvm.internal.Intrinsics.checkNotNull (q), Room's DBUtil.performSuspending
// (R) and androidx.activity.compose's rememberLauncherForActivityResult (U) under the name the app
// uses. U registers, once per call, a launcher in the activity's result registry whose result goes
// to onResult.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ww0 {
    public static void q(Object value) {
        Intrinsics.checkNotNull(value);
    }

    @SuppressWarnings("unchecked")
    public static Object R(tr0 continuation, Function1 block, RoomDatabase database, boolean readOnly, boolean inTransaction) {
        return DBUtil.performSuspending(database, readOnly, inTransaction, block, continuation);
    }

    private static int launchers;

    @SuppressWarnings("unchecked")
    public static oj2 U(androidx.activity.result.contract.ActivityResultContract contract, an1 onResult, fo0 composer, int changed) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerHelpers.a) {
            androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) composer.context;
            an1[] latest = {onResult};
            slot = new oj2(activity.getActivityResultRegistry().register("compose_launcher_" + launchers++, contract,
                    result -> latest[0].invoke(result)), latest);
            composer.updateRememberedValue(slot);
        }
        ((oj2) slot).onResult[0] = onResult;
        return (oj2) slot;
    }

    /** The cached AutoMirrored.Filled.ArrowBack icon (a material icon cache merged here). */
    public static qw1 h;
}
