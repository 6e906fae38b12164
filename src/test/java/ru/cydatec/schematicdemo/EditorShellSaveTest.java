/*
 * Robolectric tests of the editor's save paths: the save prompt on back, the progress screen while
 * a save task is pending, the crash handler's save and reopen, and timed autosave. Each test
 * starts the editor through AppStart and draws with the user-step helpers shared from
 * EditorShellTest. It usually points the workspace at a file under the app's files directory, then
 * checks that file and the LastSavedFile preference.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cydatec.schematicdemo.AppStart.waitFor;
import static ru.cydatec.schematicdemo.EditorShellTest.answer;
import static ru.cydatec.schematicdemo.EditorShellTest.click;
import static ru.cydatec.schematicdemo.EditorShellTest.drawLine;
import static ru.cydatec.schematicdemo.EditorShellTest.menu;
import static ru.cydatec.schematicdemo.EditorShellTest.prefs;
import static ru.cydatec.schematicdemo.EditorShellTest.shapes;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import unnamed.BaseShape;
import unnamed.CrashHandler;

/** Leaving, crashing and autosaving keep the drawing. */
@RunWith(RobolectricTestRunner.class)
public class EditorShellSaveTest {

    /**
     * Files go in the app's files directory, which needs no external storage.
     */
    private static File file(final String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @Test
    public void backAsksToSaveAndNoLeavesWithoutSaving() {
        final SchematicDemoActivity editor = AppStart.editor().get();
        drawLine(editor);
        // Giving the workspace a path decides where a save goes. Without one, the drawing goes to
        // tmp.wrk in the external cache, as the third test shows.
        editor.getWorkspaceView().getWorkspace().filePath = file("plan.wrk").getPath();
        editor.onBackPressed();
        answer(editor, R.id.negative);
        assertTrue(editor.isFinishing());
        // Declining closes the editor but must leave no file behind.
        assertFalse(file("plan.wrk").exists());
    }

    @Test
    public void backYesSavesThenCloses() {
        final SchematicDemoActivity editor = AppStart.editor().get();
        drawLine(editor);
        editor.getWorkspaceView().getWorkspace().filePath = file("plan.wrk").getPath();
        editor.onBackPressed();
        answer(editor, R.id.positive);
        // The save runs in the background, so the test waits for the editor to finish instead of
        // asserting at once.
        waitFor(editor::isFinishing);
        assertTrue(file("plan.wrk").length() > 0);
        assertEquals(file("plan.wrk").getPath(), prefs().preferences.getString("LastSavedFile", ""));
    }

    @Test
    public void backYesOnANeverSavedDrawingSavesToTheCacheAndCloses() {
        final SchematicDemoActivity editor = AppStart.editor().get();
        drawLine(editor);
        editor.onBackPressed();
        answer(editor, R.id.positive);
        waitFor(editor::isFinishing);
        final File saved = new File(editor.getExternalCacheDir(), "tmp.wrk");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), prefs().preferences.getString("LastSavedFile", ""));
    }

    @Test
    public void aTaskWithoutProgressShowsItsMessageInsteadOfTheWorkspace() {
        final SchematicDemoActivity editor = AppStart.editor().get();
        click(editor, R.id.menu_line);
        editor.getWorkspaceView().getWorkspace().filePath = file("plan.wrk").getPath();
        final List<Runnable> queued = new ArrayList<>();
        // Sending AsyncTask work to a list holds the save task unrun, so the screen can be checked
        // while the task is pending. Running the list later completes the save.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        menu(editor, R.id.menu_save);
        // While the task is pending, the progress layout replaces both the workspace and the panel
        // and shows the saving text.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.workspace_container).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.menu).getVisibility());
        assertEquals(editor.getString(R.string.saving), ((TextView) editor.findViewById(R.id.progress_layout)
                .findViewById(R.id.action)).getText().toString());

        // Running the queued work performs the save; the progress layout is then hidden on the
        // looper and the panel comes back.
        queued.forEach(Runnable::run);
        waitFor(() -> editor.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu).getVisibility());
        assertTrue(file("plan.wrk").exists());
    }

    @Test
    public void crashSavesTheDrawingAndTheNextStartReopensIt() throws Exception {
        final SchematicDemoActivity editor = AppStart.editor().get();
        drawLine(editor);
        // The crash goes on to the handler that was the default before the app's, here a recorder.
        final CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        final Field previous = CrashHandler.class.getDeclaredField("defaultHandler");
        previous.setAccessible(true);
        // The handler's defaultHandler field is replaced by reflection with a recorder, so the
        // crash is passed on to a list instead of reaching the real default handler.
        previous.set(handler, (Thread.UncaughtExceptionHandler) (t, e) -> passedOn.add(e));

        final Throwable crash = new IllegalStateException("crash");
        // The handler is called directly on the test thread, so no exception is actually thrown.
        handler.uncaughtException(Thread.currentThread(), crash);
        waitFor(() -> !passedOn.isEmpty());
        // The notice runs on a thread of its own; waiting for it keeps it out of the next test.
        waitFor(() -> ShadowToast.showedToast(editor.getString(R.string.trying_to_save_data)));
        Thread.sleep(200);
        assertEquals(Collections.singletonList(crash), passedOn);
        final String saved = prefs().preferences.getString("LastSavedFile", "");
        // The crash save goes to crash.wrk, and the flag makes the next start open that file.
        assertTrue(saved.endsWith("/crash.wrk"));
        assertTrue(prefs().isOpenLastSavedFile());

        // A new editor started through the splash is the next start. It loads the crash file, so
        // its one line keeps the three points drawn before.
        final SchematicDemoActivity next = AppStart.editor().get();
        waitFor(() -> shapes(next).shapes.size() == 1);
        assertEquals(3, ((BaseShape) shapes(next).shapes.get(0)).getPoints().size());
    }

    @Test
    public void autosaveWritesTheFileEveryInterval() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Schematic", 0).edit()
                .putBoolean("AutoSaveEnabled", true).putLong("AutoSaveInterval", 10000L).commit();
        final SchematicDemoActivity editor = AppStart.editor().get();
        drawLine(editor);
        editor.getWorkspaceView().getWorkspace().filePath = file("auto.wrk").getPath();
        // drawLine idles 100 + 3 × 500 = 1600 ms, so after 7000 ms more about 8600 ms have passed,
        // short of 10000; another 2000 ms gives 10600, past the interval.
        AppStart.idle(7000);
        assertFalse(file("auto.wrk").exists());
        AppStart.idle(2000);
        waitFor(() -> file("auto.wrk").exists());
        // Deleting the file and idling one more full interval shows that the save repeats rather
        // than firing only once.
        assertTrue(file("auto.wrk").delete());
        AppStart.idle(10000);
        waitFor(() -> file("auto.wrk").exists());
    }
}
