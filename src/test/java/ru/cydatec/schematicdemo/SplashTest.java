package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
    public void retainedInitTaskHandsOverFromTheSplashMadeAfterRotation() {
        final ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        controller.recreate();
        AppStart.waitFor(() -> shadowOf(controller.get()).getNextStartedActivity() != null);
        assertTrue(controller.get().isFinishing());
    }
}
