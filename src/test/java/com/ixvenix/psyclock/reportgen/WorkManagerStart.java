package com.ixvenix.psyclock.reportgen;

import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Starts the manifest's androidx.startup provider, as Android does when the app's process starts (Robolectric
 * installs no manifest providers), so WorkManagerInitializer starts WorkManager for this test's application.
 * WorkManager and AppInitializer keep their instance in statics, which outlive a test's application here:
 * those of an earlier test are dropped first.
 */
public final class WorkManagerStart {
    private WorkManagerStart() {
    }

    public static void start(Context context) {
        try {
            WorkManagerImpl.setDelegate(null);
            clear(WorkManagerImpl.class, "sDefaultInstance");
            clear(AppInitializer.class, "sInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
