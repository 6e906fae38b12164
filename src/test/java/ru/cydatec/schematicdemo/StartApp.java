/*
 * Captures screens by building each activity in native graphics mode, drawing its decor view into
 * a bitmap and writing a PNG. The splash hand-over intent from AppStart feeds the editor, and the
 * intent the editor queues, if any, feeds the help screen.
 */
package ru.cydatec.schematicdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.cydatec.schematicdemo.activity.HelpContentActivity;
import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.activity.SplashActivity;

/**
 * Starts the app as Android does and saves a PNG of each window shown (splash, editor, help) to the
 * directory named by the system property screens.dir. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        save(Robolectric.buildActivity(SplashActivity.class).setup().get(), "splash");
        final Activity editor = Robolectric.buildActivity(SchematicDemoActivity.class,
                AppStart.passSplash()).setup().get();
        // Gives the editor's start-up work 100 ms to run before it is drawn and before its queued
        // start is read.
        AppStart.idle(100);
        save(editor, "editor");
        // On a first start the editor opens the help screen over itself.
        final Intent help = Shadows.shadowOf(editor).getNextStartedActivity();
        if (help != null) {
            save(Robolectric.buildActivity(HelpContentActivity.class, help).setup().get(), "help");
        }
    }

    private static void save(final Activity activity, final String name) throws IOException {
        final View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap rejects a zero
        // width or height, so the activity must already be set up.
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        final File dir = new File(System.getProperty("screens.dir", "target/screens"));
        // An existing directory is reused, and a PNG of the same name is overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
