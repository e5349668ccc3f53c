package com.bradanor.mobilemet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * What the device and the system do around the app in tests: run the main thread until something
 * has happened, start WorkManager as the manifest's provider would, and start singletons afresh as
 * a new process would.
 */
public final class TestHost {
    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time, not of the looper's clock. A condition that
        // already holds returns without running anything.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Background threads get real time to finish and post to the main thread.
            Thread.sleep(10);
        }
    }

    /** WorkManager for this process, as the manifest's start-up provider makes it. */
    public static void startWorkManager(Context context) throws Exception {
        // Both static instances are cleared, because WorkManager.initialize refuses to run once an
        // instance exists. A renamed field fails here with NoSuchFieldException.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Each executor has a single thread, so work and its tasks run off the main thread, one at
        // a time.
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor())
                .build());
    }

    /** Drops the singleton instances of these classes. */
    public static void newProcess(Class<?>... singletons) throws Exception {
        for (Class<?> type : singletons) {
            // Each class must declare a static field named "instance". Otherwise
            // NoSuchFieldException is thrown.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
