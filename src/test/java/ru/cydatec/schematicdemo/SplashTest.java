/*
 * Exercises the splash screen under Robolectric. Passing it must yield an intent that names the
 * editor activity, with preferences and the GOST_A typeface already loaded. Recreating the splash
 * activity must still start the editor only once. The second test reads the activity's private
 * initTask field by reflection, so it depends on that field's name.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.activity.SplashActivity;
import unnamed.FontCache;
import unnamed.SchematicPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void initTaskPreparesTheAppAndHandsOverToTheEditor() {
        final Intent next = AppStart.passSplash();
        assertEquals(SchematicDemoActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SchematicPreferences.instance);
        assertNotNull(FontCache.instance.loadTypeface("GOST_A"));
    }

    @Test
    public void rotationBeforeAndAfterTheInitTaskEndsOpensOneEditor() throws InterruptedException {
        // false recreates while the task may still be running; true first waits for it to finish,
        // so both hand-over paths are covered.
        for (final boolean afterInit : new boolean[] {false, true}) {
            final ActivityController<SplashActivity> controller =
                    Robolectric.buildActivity(SplashActivity.class).setup();
            final AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(controller.get(), "initTask");
            // Runs what the task posts without moving the clock, so the 2 s are not spent.
            while (afterInit && task.getStatus() != AsyncTask.Status.FINISHED) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            controller.recreate();
            // getNextStartedActivity consumes the start it returns, so the check after the 3000 ms
            // idle can only see a second, unwanted start.
            AppStart.waitFor(() -> shadowOf(controller.get()).getNextStartedActivity() != null);
            assertTrue(controller.get().isFinishing());
            AppStart.idle(3000);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }
}
