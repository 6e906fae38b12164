/*
 * Drives the settings screens the way a user would, under Robolectric. The editor's settings
 * button sends an intent, SettingsActivity is built from it, and a list row starts
 * SettingsDetailsActivity. Views on that page are edited, then back is pressed on both activities
 * and the list's result intent is handed to the editor. Outcomes are read from the shared
 * preferences, from the state bundle the editor sends when a newly tapped shape's properties are
 * opened, or from the editor's drawing settings. openSettings must run before closeSettings,
 * because it records the request intent that the result is sent back with. Under the large
 * qualifier, pages sit beside the list and shape properties open as a dialog instead of an
 * activity.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cydatec.schematicdemo.AppStart.waitFor;
import static ru.cydatec.schematicdemo.EditorShellTest.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.activity.SettingsActivity;
import ru.cydatec.schematicdemo.activity.SettingsDetailsActivity;
import ru.cydatec.schematicdemo.activity.ShapeSettingsActivity;
import ru.cydatec.schematicdemo.widget.ColorPickerView;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;
import unnamed.DrawingSettings;
import unnamed.OtherSettingsFragment;
import unnamed.ShapeSettingsDialog;
import unnamed.WorkspaceSettingsFragment;

/** Settings from the editor's settings button and from a shape's properties. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A fresh editor activity is built before every test, so no UI state carries over between
     * tests.
     */
    private SchematicDemoActivity editor;
    /**
     * Set by openSettings; closeSettings uses it to deliver the list's result to the editor under
     * the original request.
     */
    private Intent settingsIntent;

    @Before
    public void startEditor() {
        editor = AppStart.editor().get();
    }

    private static SharedPreferences prefs() {
        // Every preference assertion reads this singleton's store, which is the same one the
        // settings pages write when they close.
        return unnamed.SchematicPreferences.instance.preferences;
    }

    /** The editor's settings button, then SettingsActivity built with the intent it sent. */
    private SettingsActivity openSettings() {
        menu(editor, R.id.menu_settings);
        final ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 1000 marks the settings flow; shape properties use 1001, so the editor can
        // tell the two results apart.
        assertEquals(1000, sent.requestCode);
        settingsIntent = sent.intent;
        final SettingsActivity settings =
                Robolectric.buildActivity(SettingsActivity.class, sent.intent).setup().get();
        // Idling after each step lets posted UI work finish before the next assertion reads any
        // view or preference.
        AppStart.idle(100);
        return settings;
    }

    private static ListView list(final SettingsActivity settings) {
        // The row list is the ListFragment in the headlines container in both the phone and the
        // large layouts.
        return ((ListFragment) settings.getSupportFragmentManager().findFragmentById(R.id.headlines))
                .getListView();
    }

    /** Clicks a row; on a phone that starts SettingsDetailsActivity, built here from that intent. */
    private static ActivityController<SettingsDetailsActivity> openPage(final SettingsActivity settings,
            final int index) {
        final ListView list = list(settings);
        // A freshly made row view is clicked, with position and id both set to the index.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        final Intent intent = shadowOf(settings).getNextStartedActivity();
        // The -1 default makes a missing index extra fail instead of quietly opening row 0.
        assertEquals(index, intent.getIntExtra("index", -1));
        final ActivityController<SettingsDetailsActivity> page =
                Robolectric.buildActivity(SettingsDetailsActivity.class, intent).setup();
        AppStart.idle(100);
        return page;
    }

    /** Back on the page and on the list; the list's result goes to the editor's onActivityResult. */
    private void closeSettings(final Activity page, final SettingsActivity settings) {
        // A null page means no details activity was opened, as on a large screen where the page
        // sits inside the list activity.
        if (page != null) {
            page.onBackPressed();
            assertTrue(page.isFinishing());
            // Back counts as accepting the edits: both activities finish with RESULT_OK and do not
            // discard them.
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        }
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The list activity's result intent is passed to the editor's onActivityResult, which
        // applies the settings to the open sheet.
        shadowOf(editor).receiveResult(settingsIntent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        AppStart.idle(100);
    }

    private static ShapeSettingsDialog dialog(final FragmentActivity activity) {
        // The details container holds the page fragment whether it sits in the list activity
        // (large screen) or in its own activity.
        return (ShapeSettingsDialog) activity.getSupportFragmentManager().findFragmentById(R.id.details);
    }

    /** The tab at a position of the style pager, brought to the front first. */
    private static View tab(final FragmentActivity activity, final int position) {
        final ShapeSettingsDialog dialog = dialog(activity);
        ((ViewPager) dialog.getView().findViewById(R.id.pager)).setCurrentItem(position, false);
        AppStart.idle(100);
        return dialog.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static void select(final View root, final int id, final int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        AppStart.idle(100);
    }

    private static void type(final View root, final int id, final String text) {
        ((EditText) root.findViewById(id)).setText(text);
        AppStart.idle(100);
    }

    private static void click(final View root, final int id) {
        root.findViewById(id).performClick();
        AppStart.idle(100);
    }

    private static Object selected(final View root, final int id) {
        return ((Spinner) root.findViewById(id)).getSelectedItem();
    }

    /** A fragment a page shows as a dialog (the colour picker or the name input). */
    private static DialogFragment shownFragment(final View tabView, final FragmentActivity activity) {
        // The pager page whose root view is the given tab is found first, because the dialog it
        // shows is registered under that page's child manager.
        for (final Fragment f : dialog(activity).getChildFragmentManager().getFragments()) {
            if (f != null && f.getView() == tabView) {
                // The colour picker and the name input are both shown under the empty tag.
                return (DialogFragment) f.getChildFragmentManager().findFragmentByTag("");
            }
        }
        // Reached only when no pager page has the given view as its root.
        throw new AssertionError("no page");
    }

    private static View shownDialog(final View tabView, final FragmentActivity activity) {
        // The dialog window's content view is the root that holds the picker or the input field
        // and its buttons.
        return shownFragment(tabView, activity).getDialog().findViewById(android.R.id.content);
    }

    /** Picks a shape tool, taps the sheet and opens the new shape's properties; returns that intent. */
    private Intent newShapeProperties(final int toolId) {
        menu(editor, toolId);
        final View view = editor.getWorkspaceView();
        // Tapping the middle of the workspace keeps the new shape on the sheet whatever the view's
        // size.
        final float x = view.getWidth() / 2f;
        final float y = view.getHeight() / 2f;
        final long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same spot make a tap, which the shape tool turns
        // into a new, selected shape.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The longer idle gives the editor time to finish creating the shape before the properties
        // menu is used.
        AppStart.idle(500);
        menu(editor, R.id.menu_properties);
        final ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1001, sent.requestCode);
        // On a phone the properties open in ShapeSettingsActivity, started for result with request
        // code 1001.
        assertEquals(ShapeSettingsActivity.class.getName(), sent.intent.getComponent().getClassName());
        return sent.intent;
    }

    private Bundle newShapeState(final int toolId) {
        // The "bundle" extra holds the shape's state, grouped under keys such as "stroke", "fill",
        // "arrow", "arc" and "text".
        return newShapeProperties(toolId).getBundleExtra("bundle");
    }

    @Test
    public void settingsButtonListsSevenPagesEachOpeningItsOwnPage() {
        final SettingsActivity settings = openSettings();
        // The seven rows are the five shape styles, the workspace and the other settings, in the
        // order of titles below.
        assertEquals(7, list(settings).getAdapter().getCount());
        final int[] titles = {R.string.default_point_style, R.string.default_line_style,
            R.string.default_arc_style, R.string.default_figure_style, R.string.default_text_style,
            R.string.workspace, R.string.other_settings};
        for (int i = 0; i < 7; i++) {
            final SettingsDetailsActivity page = openPage(settings, i).get();
            assertEquals(page.getString(titles[i]), page.getTitle().toString());
            final Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.details);
            // The first five rows reuse ShapeSettingsDialog; row 5 is the workspace page and row 6
            // the other settings.
            assertEquals(i < 5 ? ShapeSettingsDialog.class : i == 5 ? WorkspaceSettingsFragment.class
                    : OtherSettingsFragment.class, shown.getClass());
            // Each page is closed before the next row is clicked, so getNextStartedActivity always
            // returns the intent of the latest click.
            page.onBackPressed();
        }
        closeSettings(null, settings);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsThePageBesideTheListAndSavesAStyleOnSwitching() {
        final SettingsActivity settings = openSettings();
        // On a large screen the first style page is already shown beside the list, with no
        // activity started.
        assertEquals(0, dialog(settings).getIndex());
        final View point = tab(settings, 0);
        type(point, R.id.radius, "3");
        final ListView list = list(settings);
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        AppStart.idle(100);
        // Every started intent is drained, and none may open SettingsDetailsActivity, because the
        // page switches in place.
        for (Intent i; (i = shadowOf(settings).getNextStartedActivity()) != null; ) {
            assertFalse(SettingsDetailsActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.details)
                instanceof WorkspaceSettingsFragment);
        // Switching away from the point page saves its style straight away: the radius typed
        // before the switch is already stored, even though back has not been pressed yet.
        assertEquals(3f, prefs().getFloat("PointRadius", 0), 1e-4);
        closeSettings(null, settings);
    }

    @Test
    public void pointStyleSetsRadiusAndPickedColourForTheNextPoint() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 0).get();
        final View point = tab(page, 0);
        // The point page hides the fill toggle.
        assertEquals(View.GONE, point.findViewById(R.id.draw_fill).getVisibility());
        // A comma decimal is accepted, as isNumeric allows, and is stored as 2.5.
        type(point, R.id.radius, "2,5");
        click(point, R.id.set_color);
        final View picker = shownDialog(point, page);
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setColor(0x80336699, true);
        // Only the positive button copies the picked colour, alpha included, into the style.
        click(picker, R.id.positive);
        closeSettings(page, settings);

        assertEquals(2.5f, prefs().getFloat("PointRadius", 0), 1e-4);
        assertEquals(0x80336699, prefs().getInt("PointColor", 0));
        final Bundle state = newShapeState(R.id.menu_point);
        assertEquals(2.5f, state.getFloat("radius"), 1e-4);
        // The new point carries the radius at top level and the picked colour as its fill colour.
        assertEquals(0x80336699, state.getBundle("fill").getInt("fillColor"));
    }

    @Test
    public void colourPickerFollowsTouchesAndCancelKeepsTheColour() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 1).get();
        final View line = tab(page, 0);
        click(line, R.id.set_color);
        View picker = shownDialog(line, page);
        final ColorPickerView view = (ColorPickerView) picker.findViewById(R.id.color_picker_view);
        // The picker is measured 400 px wide with a free height and then laid out, so touch
        // coordinates fall inside its square.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Top right of the square: full saturation and value of the hue (red at the start).
        final long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 399, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 399, 0, 0));
        // Dragging to x 399 on the top row gives the hue at full saturation and value: opaque red.
        assertEquals(0xffff0000, view.getColor());
        // The dialog title follows the colour as it changes, spelled out as ARGB components.
        assertEquals(page.getString(R.string.color_picker, "ARGB(255, 255, 0, 0)"),
                shadowOf(shownFragment(line, page).getDialog()).getTitle().toString());
        // Cancel drops the picked red, so LineColor keeps its prior value after the settings
        // close.
        click(picker, R.id.negative);
        closeSettings(page, settings);
        assertEquals(0xff000000, prefs().getInt("LineColor", 0));
    }

    @Test
    public void lineStyleSetsDashWidthAndArrowsForTheNextLine() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 1).get();
        // The line page hides the pager's tab strip.
        assertEquals(View.GONE, dialog(page).getView().findViewById(R.id.pager_tab_strip).getVisibility());
        final View line = tab(page, 0);
        // The line page also hides the draw-stroke checkbox.
        assertEquals(View.GONE, line.findViewById(R.id.draw_stroke).getVisibility());
        // Spinner positions are stored as they are, as ints, for the path effect and both arrows.
        select(line, R.id.path_effect, 2);
        type(line, R.id.stroke_width, "0.5");
        select(line, R.id.start_arrow, 1);
        select(line, R.id.end_arrow, 3);
        closeSettings(page, settings);

        assertEquals(2, prefs().getInt("LinePathEffect", 0));
        assertEquals(0.5f, prefs().getFloat("LineStrokeWidth", 0), 1e-4);
        assertEquals(1, prefs().getInt("LineStartArrow", 0));
        assertEquals(3, prefs().getInt("LineEndArrow", 0));
        final Bundle state = newShapeState(R.id.menu_line);
        assertEquals(0.5f, state.getBundle("stroke").getFloat("width"), 1e-4);
        assertEquals(2, state.getBundle("stroke").getInt("pathEffect"));
        // The next line's state takes its width, path effect and arrow from the saved line style.
        assertEquals(3, state.getBundle("arrow").getInt("endArrow"));
    }

    @Test
    public void arcStyleSetsCentreAndAnglesForTheNextArc() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 2).get();
        final ViewPager pager = (ViewPager) dialog(page).getView().findViewById(R.id.pager);
        // The arc page has three pager pages, the first titled "Arc".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Arc", pager.getAdapter().getPageTitle(0));
        final View arc = tab(page, 0);
        click(arc, R.id.use_center);
        select(arc, R.id.start_angle, 2);
        // Positions 2 and 6 are stored as 90 and 270 degrees, which fits 45-degree steps per
        // position.
        select(arc, R.id.end_angle, 6);
        closeSettings(page, settings);

        assertTrue(prefs().getBoolean("ArcUseCenter", false));
        assertEquals(90f, prefs().getFloat("ArcStartAngle", 0), 1e-4);
        assertEquals(270f, prefs().getFloat("ArcEndAngle", 0), 1e-4);
        final Bundle arc2 = newShapeState(R.id.menu_arc).getBundle("arc");
        assertTrue(arc2.getBoolean("useCenter"));
        assertEquals(270f, arc2.getFloat("endAngle"), 1e-4);
    }

    @Test
    public void figureStyleKeepsStrokeOrFillOnAndSetsPatternForTheNextRectangle() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 3).get();
        final View stroke = tab(page, 0);
        final CheckBox drawStroke = (CheckBox) stroke.findViewById(R.id.draw_stroke);
        // With fill off, a click on draw-stroke is undone, so a figure always keeps its stroke or
        // its fill on.
        drawStroke.performClick();
        assertTrue("stroke stays on while fill is off", drawStroke.isChecked());
        final View fill = tab(page, 1);
        // Turning fill on first is what lets the later click switch the stroke off.
        click(fill, R.id.draw_fill);
        select(fill, R.id.shader_effect, 3);
        // The checkbox view from the first tab is still reachable after the pager has moved to the
        // fill tab.
        drawStroke.performClick();
        assertFalse(drawStroke.isChecked());
        closeSettings(page, settings);

        assertFalse(prefs().getBoolean("FigureDrawStroke", true));
        assertTrue(prefs().getBoolean("FigureDrawFill", false));
        assertEquals(3, prefs().getInt("FigureShaderEffect", 0));
        final Bundle state = newShapeState(R.id.menu_rectangle);
        assertTrue(state.getBundle("fill").getBoolean("isDrawFill"));
        assertEquals(3, state.getBundle("fill").getInt("shader"));
    }

    @Test
    public void textStyleSetsFontSizeSpacingAndAlignmentForTheNextText() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 4).get();
        final View text = tab(page, 0);
        // Typeface position 1 is stored by name, spacing position 3 as 1.5, and right alignment as
        // 2.
        select(text, R.id.text_typeface, 1);
        type(text, R.id.text_size, "7");
        select(text, R.id.text_spacing, 3);
        click(text, R.id.alignment_right);
        closeSettings(page, settings);

        assertEquals("Roboto-Thin", prefs().getString("TextTypeface", null));
        assertEquals(7f, prefs().getFloat("TextSize", 0), 1e-4);
        assertEquals(1.5f, prefs().getFloat("TextLineSpacing", 0), 1e-4);
        assertEquals(2, prefs().getInt("TextAlignment", 0));
        final Bundle state = newShapeState(R.id.menu_text).getBundle("text");
        assertEquals("Roboto-Thin", state.getString("typeface"));
        assertEquals(2, state.getInt("alignment"));
    }

    @Test
    public void namedStyleIsSavedPickedAndRemovedWithEmptyNameAndPlaceholderRefused() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 1).get();
        final View line = tab(page, 0);
        final Spinner saved = (Spinner) line.findViewById(R.id.saved_style);
        // The saved-style spinner fills after the page appears, so the count is read only once it
        // has entries.
        waitFor(() -> saved.getCount() > 0);
        final int count = saved.getCount();
        // A long click on the save button is handled and shows its label as a toast.
        assertTrue(line.findViewById(R.id.save_style).performLongClick());
        assertEquals(page.getString(R.string.save_style), ShadowToast.getTextOfLatestToast());
        type(line, R.id.stroke_width, "1.2");

        click(line, R.id.save_style);
        View input = shownDialog(line, page);
        // Confirming with an empty name saves nothing and shows a toast instead.
        click(input, R.id.positive);
        assertEquals(page.getString(R.string.cannot_save_style_with_empty_name), ShadowToast.getTextOfLatestToast());

        click(line, R.id.save_style);
        input = shownDialog(line, page);
        type(input, R.id.edit, "Thick");
        click(input, R.id.positive);
        // A new style is appended, so it sits at the old count's index.
        waitFor(() -> saved.getCount() == count + 1);
        final int thick = count;
        assertEquals("Thick", ((unnamed.Style) saved.getItemAtPosition(thick)).name);

        click(line, R.id.save_style);
        input = shownDialog(line, page);
        type(input, R.id.edit, "thick");
        // The name check ignores case, so "thick" is refused while "Thick" exists.
        click(input, R.id.positive);
        assertEquals(page.getString(R.string.style_x_already_exists, "thick"), ShadowToast.getTextOfLatestToast());

        type(line, R.id.stroke_width, "0.2");
        // Picking the saved style loads its width of 1.2 back into the field, replacing the 0.2
        // just typed.
        select(line, R.id.saved_style, thick);
        assertEquals("1.2", ((TextView) line.findViewById(R.id.stroke_width)).getText().toString());
        type(line, R.id.stroke_width, "1.3");
        // Editing any field after a pick moves the spinner back to position 0, since the values no
        // longer match the saved style.
        assertEquals(0, saved.getSelectedItemPosition());
        click(line, R.id.remove_style);
        // Position 0 cannot be removed; a toast explains why.
        assertEquals(page.getString(R.string.cannot_remove_selected_style), ShadowToast.getTextOfLatestToast());

        select(line, R.id.saved_style, thick);
        click(line, R.id.remove_style);
        waitFor(() -> saved.getCount() == count);
        // After the removal the count drops back and the spinner falls back to position 0.
        assertEquals(0, saved.getSelectedItemPosition());
        closeSettings(page, settings);
        // The width stored on close is the 1.2 loaded by the last pick, not the 1.3 typed earlier.
        assertEquals(1.2f, prefs().getFloat("LineStrokeWidth", 0), 1e-4);
    }

    @Test
    public void workspacePageChangesTheEditorsSheet() {
        final SettingsActivity settings = openSettings();
        final SettingsDetailsActivity page = openPage(settings, 5).get();
        final View root = page.getSupportFragmentManager().findFragmentById(R.id.details).getView();
        // The width field stays disabled for fixed sheet formats; it is enabled only for the last
        // format (checked below).
        assertFalse(root.findViewById(R.id.width).isEnabled());
        click(root, R.id.show_grid);
        // Hiding the grid disables the adaptive-grid option, which depends on it.
        assertFalse(root.findViewById(R.id.adaptive_grid).isEnabled());
        click(root, R.id.show_measure);
        click(root, R.id.snap_to_grid);
        select(root, R.id.sheet_format, 1);
        click(root, R.id.orientation_portrait);
        // Sheet format 1 in portrait shows a height of 420.0 in millimetres.
        assertEquals("420.0", ((TextView) root.findViewById(R.id.height)).getText().toString());
        click(root, R.id.unit_of_measure_inch);
        // Switching to inches converts the shown width: 297 mm divided by 25.4 gives 11.693.
        assertEquals("11.693", ((TextView) root.findViewById(R.id.width)).getText().toString());
        assertEquals(page.getString(R.string.inches), ((TextView) root.findViewById(R.id.width_unit)).getText());
        // Grid spacing position 2 ends up as 2.54 mm on the sheet, that is 0.1 inch.
        select(root, R.id.grid_spacing, 2);
        final Spinner formats = (Spinner) root.findViewById(R.id.sheet_format);
        select(root, R.id.sheet_format, formats.getCount() - 1);
        assertTrue(root.findViewById(R.id.width).isEnabled());
        type(root, R.id.width, "10");
        ((EditText) root.findViewById(R.id.width)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        closeSettings(page, settings);

        final DrawingSettings sheet = editor.getWorkspaceView().getToolSettings().settings;
        assertEquals("in", sheet.unitOfMeasure);
        assertEquals("Portrait", sheet.orientation);
        // The sheet keeps millimetres even with inches shown, so the typed 10 becomes 10 × 25.4 =
        // 254 mm.
        assertEquals(254f, sheet.workspaceWidth, 1e-2);
        // The height of 420 stays from the portrait format, allowing for rounding through the inch
        // display.
        assertEquals(420f, sheet.workspaceHeight, 0.05);
        assertEquals(2.54f, sheet.gridSpacing, 1e-4);
        assertFalse(sheet.showGrid);
        assertFalse(sheet.measureVisible);
        assertFalse(sheet.snapToGrid);

        // With the rulers shown again, the label 1 stands 25.4 mm from the sheet's left edge.
        sheet.measureVisible = true;
        final WorkspaceView view = editor.getWorkspaceView();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888));
        // The shadow canvas records every text draw with its position, so the ruler labels can be
        // read back.
        view.draw(canvas);
        final ShadowCanvas drawn = shadowOf(canvas);
        int i = 0;
        // Scans the recorded text for the first "1" label; it throws if no such label was drawn.
        while (!drawn.getDrawnTextEvent(i).text.equals("1")) {
            i++;
        }
        // The expected x is the ruler margin, plus 25.4 mm mapped to screen pixels, plus 2 px,
        // within half a pixel.
        assertEquals(view.getArrowPathBuilder().margin
                + view.getTouchHandler().getCoordinateMapper().toRightOffset(25.4f) + 2,
                drawn.getDrawnTextEvent(i).x, 0.5f);
    }

    @Test
    public void otherPageStoresOptionsAndTheSimpleColourPickerReplacesThePicker() {
        final SettingsActivity settings = openSettings();
        SettingsDetailsActivity page = openPage(settings, 6).get();
        final View root = page.getSupportFragmentManager().findFragmentById(R.id.details).getView();
        // The auto-save interval stays disabled until auto save is turned on.
        assertFalse(root.findViewById(R.id.auto_save_interval).isEnabled());
        click(root, R.id.adding_of_multiple_objects);
        click(root, R.id.use_simple_color_picker);
        click(root, R.id.show_possible_vertices_on_lines);
        click(root, R.id.open_last_saved_file);
        click(root, R.id.auto_save);
        assertTrue(root.findViewById(R.id.auto_save_interval).isEnabled());
        select(root, R.id.auto_save_interval, 0);
        page.onBackPressed();

        final SharedPreferences p = prefs();
        assertTrue(p.getBoolean("AddingOfMultipleObjectsEnabled", false));
        assertTrue(p.getBoolean("UseSimpleColorPicker", false));
        // These two options start on, so one click each stores false.
        assertFalse(p.getBoolean("ShowPossibleVerticesOnLines", true));
        assertFalse(p.getBoolean("isOpenLastSavedFile", true));
        assertTrue(p.getBoolean("AutoSaveEnabled", false));
        // Interval position 0 is stored as 120000 ms.
        assertEquals(120000L, p.getLong("AutoSaveInterval", 0));

        // The list activity stays open after the first page closes with back, so another row can
        // be opened from it.
        page = openPage(settings, 1).get();
        final View line = tab(page, 0);
        // With the simple picker on, the colour button is hidden and a simple_color spinner
        // chooses the colour.
        assertEquals(View.GONE, line.findViewById(R.id.set_color).getVisibility());
        select(line, R.id.simple_color, 9);
        closeSettings(page, settings);
        // Simple colour position 9 is stored as 0xffff4444.
        assertEquals(0xffff4444, prefs().getInt("LineColor", 0));
    }

    @Test
    public void stylePageEditsSurviveRotation() {
        final SettingsActivity settings = openSettings();
        final ActivityController<SettingsDetailsActivity> controller = openPage(settings, 1);
        select(tab(controller.get(), 0), R.id.path_effect, 4);
        // Recreating the page stands in for a rotation; the spinner choice has to come back from
        // the saved state.
        controller.recreate();
        AppStart.idle(100);
        final View line = tab(controller.get(), 0);
        assertEquals(4, ((Spinner) line.findViewById(R.id.path_effect)).getSelectedItemPosition());
        type(line, R.id.stroke_width, "0.7");
        closeSettings(controller.get(), settings);
        assertEquals(4, prefs().getInt("LinePathEffect", 0));
        assertEquals(0.7f, prefs().getFloat("LineStrokeWidth", 0), 1e-4);
    }

    @Test
    public void shapePropertiesApplyToTheShapeAndCancelLeavesIt() {
        final Intent sent = newShapeProperties(R.id.menu_line);
        // The properties activity is built from the exact intent the editor sent, so it edits the
        // new line's state.
        ShapeSettingsActivity props = Robolectric.buildActivity(ShapeSettingsActivity.class, sent).setup().get();
        AppStart.idle(100);
        assertEquals(props.getString(R.string.line), props.getTitle().toString());
        final View line = tab(props, 0);
        type(line, R.id.stroke_width, "0.9");
        // The positive button finishes with RESULT_OK, and the result is handed to the editor,
        // which applies it to the shape.
        click(dialog(props).getView(), R.id.positive);
        assertEquals(Activity.RESULT_OK, shadowOf(props).getResultCode());
        shadowOf(editor).receiveResult(sent, Activity.RESULT_OK, shadowOf(props).getResultIntent());
        AppStart.idle(100);

        menu(editor, R.id.menu_properties);
        final Intent again = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Reopening the properties shows the 0.9 width, proving the edit reached the shape itself.
        assertEquals(0.9f, again.getBundleExtra("bundle").getBundle("stroke").getFloat("width"), 1e-4);
        props = Robolectric.buildActivity(ShapeSettingsActivity.class, again).setup().get();
        AppStart.idle(100);
        click(dialog(props).getView(), R.id.negative);
        // The negative button finishes with RESULT_CANCELED, so the editor leaves the shape as it
        // was.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(props).getResultCode());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenEditsShapePropertiesInADialog() {
        // On a large screen the properties open as a ShapeSettingsDialog in the editor, found
        // under the empty tag, instead of in a new activity.
        menu(editor, R.id.menu_rectangle);
        final View view = editor.getWorkspaceView();
        final long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        AppStart.idle(500);
        menu(editor, R.id.menu_properties);
        final ShapeSettingsDialog shown = (ShapeSettingsDialog) editor.getSupportFragmentManager().findFragmentByTag("");
        final ViewPager pager = (ViewPager) shown.getView().findViewById(R.id.pager);
        // A rectangle has three pages, with fill at position 1.
        assertEquals(3, pager.getAdapter().getCount());
        final View fill = shown.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        click(fill, R.id.draw_fill);
        click(shown.getView(), R.id.positive);
        // Confirming dismisses the dialog and removes the fragment from the editor.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(""));

        menu(editor, R.id.menu_properties);
        final ShapeSettingsDialog again = (ShapeSettingsDialog) editor.getSupportFragmentManager().findFragmentByTag("");
        // The reopened dialog's arguments carry the fill now switched on, so the edit reached the
        // shape.
        assertTrue(again.getArguments().getBundle("bundle").getBundle("fill").getBoolean("isDrawFill"));
    }
}
