/*
 * Robolectric tests of the editor shell: the side panel and its fragments, action bar items,
 * dialogs, shape conversion through the popup, help on first start, and the limits of the demo.
 * The @Before method starts a fresh editor through the splash for every test. The static helpers
 * at the end act as user steps, and EditorShellSaveTest imports them. Each step idles the main
 * looper afterwards so that posted work settles before the next assertion. shown and answer run
 * pending fragment transactions first, because a dialog added by a click is not yet attached until
 * they run.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import ru.cydatec.schematicdemo.activity.AbsEditorActivity;
import ru.cydatec.schematicdemo.activity.FileBrowserActivity;
import ru.cydatec.schematicdemo.activity.HelpContentActivity;
import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import unnamed.AboutDialogFragment;
import unnamed.AlertDialogFragment;
import unnamed.HelpDialogFragment;
import unnamed.MainMenuFragment;
import unnamed.MultipleTextInputDialogFragment;
import unnamed.SchematicPreferences;
import unnamed.ShapeEditor;
import unnamed.ShapeMenuFragment;
import unnamed.SizedShape;

/** The editor screen shell, each job started from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
public class EditorShellTest {
    private SchematicDemoActivity editor;

    @Before
    public void startFromLauncher() {
        editor = AppStart.editor().get();
        // The extra idle lets work the editor posted while resuming run before the tests look at
        // it.
        AppStart.idle(100);
    }

    @Test
    public void editorOpensAfterTheSplashWithItsPanel() {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu).getVisibility());
        assertTrue(inPanel(editor) instanceof MainMenuFragment);
        final ViewGroup container = (ViewGroup) editor.findViewById(R.id.workspace_container);
        // The workspace view must sit directly inside workspace_container, which the picker's
        // placing step searches.
        assertSame(container, editor.getWorkspaceView().getParent());
        assertEquals(View.GONE, editor.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void homeShowsAndHidesThePanelAndRemembersIt() {
        menu(editor, android.R.id.home);
        assertEquals(View.GONE, editor.findViewById(R.id.menu).getVisibility());
        // Visibility is stored as the raw View constant under MenuLayoutVisibility. A default of
        // -1 makes a missing value fail the check.
        assertEquals(View.GONE, prefs().preferences.getInt("MenuLayoutVisibility", -1));
        menu(editor, android.R.id.home);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, prefs().preferences.getInt("MenuLayoutVisibility", -1));
    }

    @Test
    public void panelSwitchesBetweenMainAndShapeMenusWithTheSelection() {
        click(editor, R.id.menu_line);
        assertTrue(inPanel(editor) instanceof ShapeMenuFragment);
        // Nothing is selected yet, so delete is absent. The two taps that follow draw a line that
        // becomes the selection.
        assertNull(editor.findViewById(R.id.menu_delete));
        assertEquals(editor.getString(R.string.shape_action,
                editor.getString(R.string.press_back_once_more_to_line_deselect)),
                ((TextView) editor.findViewById(R.id.details).findViewById(R.id.action)).getText().toString());
        tap(editor, 60, 60);
        tap(editor, 160, 60);
        assertNotNull(editor.findViewById(R.id.menu_delete));
        // A line selection does not offer edit_text; the text test below shows it offered for a
        // text shape.
        assertNull(editor.findViewById(R.id.menu_edit_text));

        click(editor, R.id.menu_copy);
        assertEquals(editor.getString(R.string.tap_to_paste_shapes),
                ((TextView) editor.findViewById(R.id.details).findViewById(R.id.action)).getText().toString());
        // The tap pastes a copy, giving two shapes, and the selection is kept, so delete stays
        // available.
        tap(editor, 100, 300);
        assertEquals(2, shapes(editor).shapes.size());
        assertNotNull(editor.findViewById(R.id.menu_delete));

        click(editor, R.id.menu_done);
        assertTrue(inPanel(editor) instanceof MainMenuFragment);
    }

    @Test
    public void clearAsksFirstThenEmptiesTheWorkspace() {
        drawLine(editor);
        editor.getWorkspaceView().getWorkspace().filePath = "/sdcard/a.wrk";
        // A path and a last-saved entry are set first, so the test can check that clearing resets
        // both.
        prefs().setLastSavedFile("/sdcard/a.wrk");
        menu(editor, R.id.menu_clear);
        answer(editor, R.id.negative);
        assertEquals(1, shapes(editor).shapes.size());

        menu(editor, R.id.menu_clear);
        answer(editor, R.id.positive);
        assertTrue(shapes(editor).shapes.isEmpty());
        // The entry is set to an empty string rather than removed; with a null default, a removed
        // key would fail this check.
        assertEquals("", prefs().preferences.getString("LastSavedFile", null));
        assertNull(editor.getWorkspaceView().getWorkspace().filePath);
        assertTrue(inPanel(editor) instanceof MainMenuFragment);
    }

    @Test
    public void editTextChangesTheTextOfTheSelectedTextShape() {
        click(editor, R.id.menu_text);
        tap(editor, 100, 100);
        click(editor, R.id.menu_edit_text);
        final Fragment dialog = shown(editor, MultipleTextInputDialogFragment.class);
        final ViewGroup rows = (ViewGroup) dialog.getView().findViewById(R.id.rows);
        assertEquals(1, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(shapes(editor).getFirstSelected().hashCode()))
                .setText("R1");
        answer(editor, R.id.positive);
        assertEquals("R1", ((SizedShape) shapes(editor).getFirstSelected()).getTextBlock().text);
    }

    @Test
    public void popupConvertsLineToPolygonAndBackAndEllipseToArcAndBack() throws Exception {
        drawLine(editor);
        // The shapeId returned by popup must change with each conversion and return to its
        // starting value when converted back.
        assertEquals(2, popup(editor, R.id.menu_convert_to_polygon));
        assertEquals(1, popup(editor, R.id.menu_convert_to_line));
        assertEquals(1, shapes(editor).shapes.size());
        click(editor, R.id.menu_done);

        click(editor, R.id.menu_ellipse);
        tap(editor, 60, 60);
        tap(editor, 140, 120);
        assertEquals(4, popup(editor, R.id.menu_convert_to_arc));
        assertEquals(5, popup(editor, R.id.menu_convert_to_ellipse));
        // After the round trip, the ellipse still has its two points.
        assertEquals(2, shapes(editor).getFirstSelected().getPoints().size());
    }

    @Test
    public void helpShowsFourPagesOnFirstStartUntilToldNotTo() {
        // On a first start with default preferences, the editor launches HelpContentActivity by
        // itself, and the test takes that intent.
        final Intent help = shadowOf(editor).getNextStartedActivity();
        assertEquals(HelpContentActivity.class.getName(), help.getComponent().getClassName());
        final HelpContentActivity screen = Robolectric.buildActivity(HelpContentActivity.class, help)
                .setup().get();
        AppStart.idle(100);
        final View content = shown(screen, HelpDialogFragment.class).getView();
        assertEquals(4, ((ViewPager) content.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(screen.getString(R.string.help_content_page_welcome), screen.getTitle().toString());
        ((CheckBox) content.findViewById(R.id.show_help)).performClick();
        assertTrue(prefs().getDoNotShowHelpDialogAgain());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        editor = AppStart.editor().get();
        // A second start must not launch help again, yet the menu item still opens it.
        assertNull(shadowOf(editor).getNextStartedActivity());
        menu(editor, R.id.menu_help_contents);
        assertEquals(HelpContentActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "large")
    public void onLargeScreensHelpIsADialogOverTheEditor() {
        final HelpDialogFragment help = shown(editor, HelpDialogFragment.class);
        assertEquals(4, ((ViewPager) help.getView().findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(editor.getString(R.string.help_content_page_welcome),
                ((TextView) help.getDialog().findViewById(android.R.id.title)).getText().toString());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void theInputDialogsDoneKeySubmitsAndCloses() {
        menu(editor, R.id.menu_save_as);
        final FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        final Fragment files = inPanel(browser);
        browser.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new ActionMenuItem(browser, 0, R.id.create_folder, 0, 0, ""));
        // The create-folder input is a child fragment of the file list. Its pending child
        // transactions are run so that it can be found by its empty tag.
        files.getChildFragmentManager().executePendingTransactions();
        final Fragment input = files.getChildFragmentManager().findFragmentByTag("");
        final EditText name = (EditText) input.getView().findViewById(R.id.edit);
        name.setText("plans");
        // The done action on the field submits the name: the folder appears on external storage
        // and the dialog is removed.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppStart.idle(100);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "plans").isDirectory());
        assertFalse(input.isAdded());
    }

    @Test
    public void aboutShowsVersionAndTranslations() {
        menu(editor, R.id.menu_about);
        final View about = shown(editor, AboutDialogFragment.class).getView();
        assertEquals(editor.getString(R.string.version, "1.0"),
                ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals(4, ((ViewGroup) about.findViewById(R.id.translations)).getChildCount());
    }

    @Test
    public void undoRedoAndRotateOnlyOfferTheFullVersion() {
        // Undo and redo each open the demo notice, which is dismissed with the negative button
        // before the next step.
        for (int id : new int[] {R.id.menu_undo, R.id.menu_redo}) {
            click(editor, id);
            assertDemoDialog();
        }
        click(editor, R.id.menu_text);
        tap(editor, 100, 100);
        click(editor, R.id.menu_rotate_left);
        assertDemoDialog();
        click(editor, R.id.menu_rotate_right);
        // Answering yes to the notice from rotate right starts an ACTION_VIEW intent with the
        // market scheme.
        answer(editor, R.id.positive);
        final Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://"));
    }

    private void assertDemoDialog() {
        final View view = shown(editor, AlertDialogFragment.class).getView();
        assertEquals(editor.getString(R.string.not_available_in_demo_version),
                ((TextView) view.findViewById(R.id.message)).getText().toString());
        answer(editor, R.id.negative);
    }

    // ---- steps a user takes, shared with EditorShellSaveTest ----

    static SchematicPreferences prefs() {
        return SchematicPreferences.instance;
    }

    static ShapeEditor shapes(final AbsEditorActivity editor) {
        return editor.getWorkspaceView().getState().editor;
    }

    static Fragment inPanel(final FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.details);
    }

    /** Taps a panel button. */
    static void click(final Activity activity, final int id) {
        // performClick runs the handler synchronously; the idle then lets fragment swaps and
        // posted updates land.
        activity.findViewById(id).performClick();
        AppStart.idle(100);
    }

    /** Picks an action bar item, as ActionBarSherlock hands it on. */
    static void menu(final SherlockFragmentActivity activity, final int id) {
        // A bare ActionMenuItem carrying only the id is passed through onMenuItemSelected for the
        // options panel, without going through any action bar view.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new ActionMenuItem(activity, 0, id, 0, 0, ""));
        AppStart.idle(100);
    }

    /** A single tap on the workspace at view coordinates. */
    static void tap(final AbsEditorActivity editor, final float x, final float y) {
        final View view = editor.getWorkspaceView();
        final long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time, and the up comes 40 ms later, well inside the
        // platform's long-press timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y, 0));
        // The long idle gives any delayed handling of the tap time to run before the next step.
        AppStart.idle(500);
    }

    /** Three taps in line mode: a selected line of three points. */
    static void drawLine(final AbsEditorActivity editor) {
        click(editor, R.id.menu_line);
        tap(editor, 60, 60);
        tap(editor, 160, 60);
        tap(editor, 160, 180);
    }

    /** The dialog fragment of the given type that is showing. */
    static <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments that are currently added count, so an entry that was removed but is
            // still listed is skipped.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Presses a button of the alert or input dialog that is showing. */
    static void answer(final FragmentActivity activity, final int button) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first added fragment whose view contains this id is pressed. Null list entries
            // and fragments without a view are skipped.
            if (fragment != null && fragment.isAdded() && fragment.getView() != null
                    && fragment.getView().findViewById(button) != null) {
                fragment.getView().findViewById(button).performClick();
                AppStart.idle(100);
                return;
            }
        }
        throw new AssertionError("no dialog with that button");
    }

    /**
     * Opens the selection popup with the menu key, checks the item is offered and picks it;
     * returns the shape id of the selection afterwards.
     */
    static int popup(final AbsEditorActivity editor, final int item) throws Exception {
        // The menu key goes to the workspace view, which opens the popup for the current
        // selection.
        editor.getWorkspaceView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        AppStart.idle(100);
        // popupMenu is private to AbsEditorActivity, so it is read by reflection. The item must be
        // visible before it is performed.
        final Field field = AbsEditorActivity.class.getDeclaredField("popupMenu");
        field.setAccessible(true);
        final Menu menu = ((PopupMenu) field.get(editor)).getMenu();
        assertTrue(menu.findItem(item).isVisible());
        assertTrue(menu.performIdentifierAction(item, 0));
        AppStart.idle(100);
        return shapes(editor).getFirstSelected().shapeId;
    }
}
