/*
 * Test helpers that start the app the way a device does and run Robolectric's main looper until
 * background work has finished. passSplash first closes any database helper an earlier test left
 * behind. It then mounts storage, builds the splash and polls until the splash starts its next
 * activity; editor turns that intent into a fully set-up editor. waitFor alternates idling the
 * looper with short real sleeps, so that pool threads can post their results back. loadersIdle
 * reads the loader pool so callers know when that work has drained. Each test should begin with
 * passSplash or editor, so that the shared static state is reset first.
 */
package ru.cydatec.schematicdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.activity.SplashActivity;
import unnamed.CustomObjectDatabase;

/** Starts the app as Android does: the launcher activity, its InitTask, then the editor it opens. */
public final class AppStart {
    private AppStart() {
    }

    /** Launches the splash with storage mounted and waits until it hands over; returns that intent. */
    public static Intent passSplash() {
        forgetDatabase();
        // This must come before the splash is built, because the splash runs during setup and
        // would otherwise see whatever storage state the previous test left.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The editor as the splash opens it, created, started, resumed and visible. */
    public static ActivityController<SchematicDemoActivity> editor() {
        final Intent next = passSplash();
        return Robolectric.buildActivity(SchematicDemoActivity.class, next).setup();
    }

    /** Runs the main looper, moving the clock on by the given milliseconds. */
    public static void idle(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for work done on background threads; gives
     * up after 3000 rounds, at least 30 s of real time, whatever the clocks say.
     */
    public static void waitFor(final BooleanSupplier condition) {
        for (int round = 0; !condition.getAsBoolean(); round++) {
            if (round == 3000) {
                throw new AssertionError("timed out");
            }
            // idle moves only the fake clock; the real sleep gives pool threads time to finish and
            // post back.
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the support library's loader threads have finished, their results posted. */
    public static boolean loadersIdle() {
        final ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                AppStart.class.getClassLoader(), "android.support.v4.content.ModernAsyncTask"),
                "THREAD_POOL_EXECUTOR");
        // Idle means no task is running and none is queued. A task that has finished can still
        // have its result waiting in the looper queue, so callers idle the looper again after this
        // returns true.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /**
     * A new process has no database helper yet; tests share one JVM, so the helper an earlier
     * test left open is closed once its loaders have ended.
     */
    private static void forgetDatabase() {
        waitFor(AppStart::loadersIdle);
        final CustomObjectDatabase db = ReflectionHelpers.getStaticField(CustomObjectDatabase.class, "instance");
        if (db != null) {
            db.close();
        }
        ReflectionHelpers.setStaticField(CustomObjectDatabase.class, "instance", null);
    }
}
