package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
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
}
