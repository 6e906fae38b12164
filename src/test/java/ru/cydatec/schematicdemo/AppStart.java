package ru.cydatec.schematicdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.activity.SplashActivity;

/** Starts the app as Android does: the launcher activity, its InitTask, then the editor it opens. */
public final class AppStart {
    private AppStart() {
    }

    /** Launches the splash with storage mounted and waits until it hands over; returns that intent. */
    public static Intent passSplash() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final long end = System.currentTimeMillis() + 30000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the splash did not hand over");
            }
            idle(100);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return next;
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
}
