/*
 * Drives the editor through Robolectric to check saving, opening, exporting and sharing
 * schematics, and the file browser activity those menu items start for a result. Each test writes
 * fixture XML into the shadow external storage root. It then follows one path: editor menu, the
 * captured result intent, a browser built from that intent, actions in the browser, the browser's
 * result replayed into the editor, and a wait for the background work to show as a new file path,
 * shape count or toast. The fixtures ALL and V1 describe drawings in the current and the first
 * file layout, so reading and rewriting them checks both parsing and writing. The editor and
 * storage fields are set before every test and shared by all helpers.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cydatec.schematicdemo.AppStart.waitFor;
import static ru.cydatec.schematicdemo.EditorShellTest.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import ru.cydatec.schematicdemo.activity.FileBrowserActivity;
import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.widget.BreadcrumbsView;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;
import unnamed.ArrowPathBuilder;
import unnamed.BaseShape;
import unnamed.SchematicPreferences;

/** Save, open, export and share from the editor's menu, and the file browser they go through. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {

    /**
     * Page settings fragment, reused at workspace level and inside the customObject. Saved output
     * is searched for it verbatim, so its tag order must match what the writer emits.
     */
    private static final String GRID = "<isShowGrid>false</isShowGrid><isAdaptiveGrid>false</isAdaptiveGrid>"
            + "<isShowMeasure>false</isShowMeasure><width>160.0</width><height>200.0</height>"
            + "<orientation>Portrait</orientation><displayUnitOfMeasure>in</displayUnitOfMeasure>"
            + "<isSnapToGrid>false</isSnapToGrid>";
    /**
     * Stroke and fill sections are shared by the polygon, arc, ellipse and rectangle. FILL is also
     * looked for verbatim in the resaved file.
     */
    private static final String STROKE = "<stroke><isDrawStroke>true</isDrawStroke><width>0.5</width>"
            + "<strokeColor>-16776961</strokeColor><pathEffect>2</pathEffect></stroke>";
    private static final String FILL = "<fill><isDrawFill>true</isDrawFill><fillColor>-256</fillColor>"
            + "<shader>3</shader></fill>";
    /**
     * The text value holds an escaped ampersand and a non-ASCII letter, so the round trip checks
     * both XML escaping and UTF-8 encoding; the resaved file must contain this value exactly.
     */
    private static final String TEXT = "<textSize>6.0</textSize><color>-65536</color><lineSpacing>1.5</lineSpacing>"
            + "<alignment>1</alignment><typeface>GOST_A</typeface><value>A &amp; \u00e9</value>";
    /**
     * A two-vertex line with an end arrow and its own stroke. It appears both on the canvas and
     * inside the customObject, and is expected verbatim in resaved output.
     */
    private static final String LINE = "<line>" + vertices(10, 10, 60, 10) + "<arrow><startArrow>0</startArrow>"
            + "<endArrow>2</endArrow></arrow><stroke><width>0.7</width><strokeColor>-65536</strokeColor>"
            + "<pathEffect>1</pathEffect></stroke></line>";
    /** Every shape kind 0-8 and page settings that differ from the defaults, as version 3. */
    private static final String ALL = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><workspace>"
            + "<version>3</version><gridSpacing>5.0</gridSpacing>" + GRID + "<canvas>"
            + "<point><x>5.0</x><y>6.0</y><radius>2.0</radius><fill><fillColor>-16711936</fillColor></fill></point>"
            + LINE
            + "<polygon>" + vertices(10, 20, 50, 20, 30, 40) + STROKE + FILL + "</polygon>"
            + "<bezier>" + vertices(10, 50, 30, 70, 50, 50) + "<arrow><startArrow>1</startArrow><endArrow>0"
            + "</endArrow></arrow><stroke><width>0.3</width><strokeColor>-16777216</strokeColor>"
            + "<pathEffect>0</pathEffect></stroke></bezier>"
            + "<arc>" + vertices(60, 60, 100, 90) + "<startAngle>30.0</startAngle><endAngle>120.0</endAngle>"
            + "<useCenter>true</useCenter>" + STROKE + FILL + "</arc>"
            + "<ellipse>" + vertices(110, 10, 150, 40) + STROKE + FILL + "<text>" + TEXT + "</text></ellipse>"
            + "<rectangle>" + vertices(110, 50, 150, 80) + STROKE + FILL + "<text>" + TEXT + "</text></rectangle>"
            + "<text><x>20.0</x><y>100.0</y><rotationAngle>90.0</rotationAngle>" + TEXT + "</text>"
            + "<customObject><version>3</version><x>120.0</x><y>150.0</y><baseX>10.0</baseX><baseY>10.0</baseY>"
            + "<objectGridSpacing>0.5</objectGridSpacing>" + GRID + "<rotationAngle>90.0</rotationAngle>"
            + "<canvas>" + LINE + "</canvas></customObject>"
            + "</canvas></workspace>";
    /** The first layout (no version tag): attributes on vertices and one flat paint section. */
    private static final String V1 = "<Workspace><Width>100.0</Width><Canvas><Line><Vertices>"
            + "<Vertice order=\"0\" x=\"6.0\" y=\"10.0\" /><Vertice order=\"1\" x=\"20.0\" y=\"10.0\" /></Vertices>"
            + "<Paint><StrokeColor>-65536</StrokeColor><StrokeWidth>0.7</StrokeWidth></Paint><EndArrow>2</EndArrow>"
            + "</Line><Rectangle><X>1.0</X><Y>2.0</Y><Width>30.0</Width><Height>40.0</Height><Text><Value>Box"
            + "</Value><Size>4.0</Size></Text></Rectangle><Text><X>5.0</X><Y>6.0</Y><Value>Hi</Value><Paint>"
            + "<StrokeColor>-16776961</StrokeColor></Paint></Text></Canvas></Workspace>";

    /**
     * The activity under test, fetched fresh in start(); every helper sends menus to it and reads
     * its workspace through it.
     */
    private SchematicDemoActivity editor;
    /**
     * Shadow external storage root. Fixtures are written here, and the browser lists it first, so
     * open() and saveAs() can find or name files at top level with a single tap or name.
     */
    private File storage;

    /**
     * Builds a vertices element from flat x,y pairs and numbers each vertex by its pair index. For
     * example, vertices(10, 10, 60, 10) gives order 0 at x 10.0, y 10.0 and order 1 at x 60.0, y
     * 10.0. Callers must pass an even count; with an odd count, xy[i + 1] indexes past the array.
     */
    private static String vertices(final float... xy) {
        final StringBuilder s = new StringBuilder("<vertices>");
        for (int i = 0; i < xy.length; i += 2) {
            // Appending floats prints 10 as 10.0, which is the form the saved files are compared
            // against; i / 2 turns the step-by-two index into the vertex order.
            s.append("<vertex><order>").append(i / 2).append("</order><x>").append(xy[i]).append("</x><y>")
                    .append(xy[i + 1]).append("</y></vertex>");
        }
        return s.append("</vertices>").toString();
    }

    /**
     * Runs before each test. It takes the editor that AppStart has started and makes sure the
     * storage root exists, since write() and the browser both work there.
     */
    @Before
    public void start() {
        editor = AppStart.editor().get();
        storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The editor's menu item, then the browser built with the intent it sent, listed. */
    private FileBrowserActivity browser(final int menuId) {
        menu(editor, menuId);
        // Peeks rather than pops, so handBack() can later take this same intent and leave the
        // queue empty for the next browser() call.
        final ShadowActivity.IntentForResult sent = shadowOf(editor).peekNextStartedActivityForResult();
        // Fails here when the menu item started something other than the expected request.
        assertEquals(1003, sent.requestCode);
        // Built from the exact intent the editor sent, so the browser gets whatever mode and
        // extras the editor chose.
        final FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, sent.intent)
                .setup().get();
        // Listing is asynchronous, and the browser may finish at once (as it does when storage is
        // not mounted), so either condition ends the wait.
        waitFor(() -> browser.isFinishing() || grid(browser).getAdapter() != null);
        return browser;
    }

    /** The browser's result, handed to the editor's onActivityResult. */
    private void handBack(final FileBrowserActivity browser) {
        // Precondition: the browser has already set its result and finished.
        assertTrue(browser.isFinishing());
        final Intent sent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Replays the browser's result code and data into the editor as if the system returned
        // them; the idle lets the editor's follow-up work get posted.
        shadowOf(editor).receiveResult(sent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        AppStart.idle(100);
    }

    private static GridView grid(final Activity browser) {
        return (GridView) browser.findViewById(R.id.items);
    }

    /**
     * Reads the adapter items as File objects in display order, so tests can compare both the
     * filtering and the sorting.
     */
    private static List<String> names(final Activity browser) {
        final List<String> names = new java.util.ArrayList<>();
        final GridView grid = grid(browser);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((File) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static void tap(final Activity browser, final String name) {
        final GridView grid = grid(browser);
        // Looks the entry up by its name; the assertion message names the missing entry.
        final int i = names(browser).indexOf(name);
        assertTrue(name, i >= 0);
        // Builds a fresh item view and clicks with position and id both set to the index, which
        // goes through the grid's item click listener like a real tap.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        AppStart.idle(100);
    }

    /** Waits for the listing of a directory after a move. */
    private static void listed(final Activity browser, final String dirName, final int count) {
        // Checks the last crumb's text and the item count together, so a listing of another folder
        // that happens to have the same count does not end the wait. A count of 0 is valid for an
        // empty folder, but a null adapter never satisfies the wait.
        waitFor(() -> {
            final BreadcrumbsView crumbs = (BreadcrumbsView) browser.findViewById(R.id.breadcrumbs);
            final TextView last = (TextView) crumbs.getScrollTargetView();
            return last.getText().toString().equals(dirName) && grid(browser).getAdapter() != null
                    && grid(browser).getAdapter().getCount() == count;
        });
    }

    /**
     * Clicks, then idles so that work the click posts has run before the next assertion.
     */
    private static void click(final View root, final int id) {
        root.findViewById(id).performClick();
        AppStart.idle(100);
    }

    /**
     * setText still passes through the field's input filters, which the bad-name checks rely on to
     * see rejected characters vanish.
     */
    private static void type(final View root, final int id, final String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The dialog fragment a fragment (or the activity, when null) shows, as its content view. */
    private static DialogFragment shown(final FragmentActivity activity, final Class<?> type) {
        // Searches top-level fragments, then one level of child fragments, and returns the first
        // instance of the type, or null when none is shown.
        for (final Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The support fragment manager's list can hold null entries, so they are skipped.
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
            if (f.getChildFragmentManager().getFragments() != null) {
                for (final Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) {
                        return (DialogFragment) c;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes UTF-8 text under storage. A name may include a subfolder, as in "plans/old.wrk",
     * which must already exist.
     */
    private File write(final String name, final String content) throws IOException {
        final File file = new File(storage, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(final File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Raw shape list from the touch handler's editor. Its order follows the file, which the
     * shapeId-by-index checks rely on.
     */
    private List shapes() {
        return editor.getWorkspaceView().getTouchHandler().editor.shapes;
    }

    /**
     * The ArrowPathBuilder carries filePath, settings and margin, which the tests read.
     */
    private ArrowPathBuilder workspace() {
        return editor.getWorkspaceView().getArrowPathBuilder();
    }

    /** Open from the menu: the browser lists the storage root, the file is tapped, the task runs. */
    private void open(final String name) {
        final FileBrowserActivity browser = browser(R.id.menu_open);
        tap(browser, name);
        handBack(browser);
        // A successful open sets filePath to the chosen file, while a failure shows a toast, so
        // either ends the wait. An earlier toast would end it at once, which is why callers reset
        // toasts before opening again.
        waitFor(() -> new File(storage, name).getPath().equals(workspace().filePath)
                || ShadowToast.getLatestToast() != null);
    }

    /** Save As from the menu with a name and a format (spinner row: 0 wrk, 1 jpg, 2 png, 3 svg). */
    private File saveAs(final String name, final int format) {
        final FileBrowserActivity browser = browser(R.id.menu_save_as);
        ((Spinner) browser.findViewById(R.id.extension)).setSelection(format);
        // Idles so the spinner's selection handling runs before the name is typed and saved.
        AppStart.idle(100);
        type(browser.getWindow().getDecorView(), R.id.filename, name);
        click(browser.getWindow().getDecorView(), R.id.save);
        handBack(browser);
        // The expected file follows from the spinner row: saveAs("plan", 0) gives plan.wrk in
        // storage, and row 3 gives .svg. A row outside 0 to 3 throws.
        final File file = new File(storage, name + "." + new String[] {"wrk", "jpg", "png", "svg"}[format]);
        // Any toast ends the wait, so callers reset toasts when an earlier one may still be
        // present.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return file;
    }

    /**
     * Text of the latest toast, or null when none has been shown since the last reset.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- save and open ---------------------------------------------------------------------------

    @Test
    public void saveAsWritesVersion3ThenSaveRewritesTheSamePath() throws IOException {
        final File file = saveAs("plan", 0);
        assertEquals(editor.getString(R.string.saving_workspace_success), toast());
        // The file must start with the XML declaration and version 3, whatever version was opened.
        assertTrue(read(file).startsWith("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>"
                + "<workspace><version>3</version>"));
        // Save As makes the new file the workspace's path, which the plain Save below depends on.
        assertEquals(file.getPath(), workspace().filePath);

        // Deletes the file so the following Save must write it again, which proves Save writes to
        // the remembered path.
        assertTrue(file.delete());
        ShadowToast.reset();
        // Drains started activities, so the assertNull below sees only what Save itself starts.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            continue;
        }
        menu(editor, R.id.menu_save);
        // With a known path, Save starts no browser.
        assertNull(shadowOf(editor).peekNextStartedActivityForResult());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(file.exists());
    }

    @Test
    public void roundTripKeepsEveryShapeKindAndThePageSettings() throws IOException {
        write("all.wrk", ALL);
        open("all.wrk");
        assertNull(toast());
        final List shapes = shapes();
        // All nine kinds load, with shapeId 0 to 8 in document order.
        assertEquals(9, shapes.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i, ((BaseShape) shapes.get(i)).shapeId);
        }
        assertEquals(160f, workspace().settings.workspaceWidth, 0f);
        assertEquals("Portrait", workspace().settings.orientation);
        assertFalse(workspace().settings.measureVisible);
        assertEquals(5f, workspace().settings.gridSpacing, 0f);
        // Height is read into the preferences rather than the workspace settings.
        assertEquals(200f, SchematicPreferences.instance.getWorkspaceHeight(), 0f);

        final String first = read(saveAs("copy", 0));
        // Each fragment must appear verbatim, so the writer keeps tag names, order and number
        // formats.
        for (final String part : new String[] {"<gridSpacing>5.0</gridSpacing>" + GRID, LINE, "<startAngle>30.0",
                "<useCenter>true", "<rotationAngle>90.0", "<value>A &amp; \u00e9</value>",
                "<objectGridSpacing>0.5</objectGridSpacing>", FILL, "<radius>2.0</radius>"}) {
            assertTrue(part, first.contains(part));
        }
        // Resets so the assertNull after the reopen concerns only that open.
        ShadowToast.reset();
        open("copy.wrk");
        assertNull(toast());
        // Saving what was just read gives byte-identical output, so reading and writing are
        // stable.
        assertEquals(first, read(saveAs("copy2", 0)));
    }

    @Test
    public void opensVersionsOneAndTwo() throws IOException {
        write("v1.wrk", V1);
        open("v1.wrk");
        assertNull(toast());
        // The version 1 file gives three shapes: a line, a rectangle and a text.
        assertEquals(3, shapes().size());
        assertEquals(100f, workspace().settings.workspaceWidth, 0f);
        // The line is written in the current layout: vertex attributes become elements, the flat
        // Paint becomes a stroke section, and the missing start arrow is written as 0.
        assertTrue(read(saveAs("v1to3", 0)).contains("<line>" + vertices(6, 10, 20, 10)
                + "<arrow><startArrow>0</startArrow><endArrow>2</endArrow></arrow><stroke><width>0.7</width>"
                + "<strokeColor>-65536</strokeColor>"));

        ShadowToast.reset();
        write("v2.wrk", ALL.replace("<version>3</version>", "<version>2</version>"));
        open("v2.wrk");
        assertNull(toast());
        // Version 2 has no arcs: the arc is skipped, the rest is read.
        assertEquals(8, shapes().size());
        // Index 4 holds shapeId 5 because the arc, kind 4, was skipped.
        assertEquals(5, ((BaseShape) shapes().get(4)).shapeId);
    }

    @Test
    public void unknownVersionShowsTheErrorToast() throws Exception {
        write("v9.wrk", ALL.replace("<version>3</version>", "<version>9</version>"));
        open("v9.wrk");
        // An unknown version ends in the error toast and loads nothing.
        assertEquals(editor.getString(R.string.opening_workspace_internal_error), toast());
        assertEquals(0, shapes().size());
        // The task ends without an uncaught exception, so the crash handler saves no crash.wrk.
        Thread.sleep(1000);
        assertFalse(new File(editor.getExternalCacheDir(), "crash.wrk").exists());
    }

    // ---- export and share ------------------------------------------------------------------------

    @Test
    public void exportsPngWithImageSettingsJpgAndSvg() throws Exception {
        write("all.wrk", ALL);
        open("all.wrk");
        // A tap on the red dashed line at (12, 10) mm, on its first dash, selects it.
        final WorkspaceView view = editor.getWorkspaceView();
        // Converts 12 mm and 10 mm into view pixels through the coordinate mapper, plus the
        // workspace margin.
        final float x = workspace().margin + view.getTouchHandler().getCoordinateMapper().toRightOffset(12);
        final float y = workspace().margin + view.getTouchHandler().getCoordinateMapper().toBottomOffset(10);
        final long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(500);
        // Index 1 is the LINE fixture, the only shape expected to be selected.
        final BaseShape line = (BaseShape) shapes().get(1);
        assertEquals(Arrays.asList(line), view.getTouchHandler().editor.selectedShapes);

        final FileBrowserActivity browser = browser(R.id.menu_save_as);
        ((Spinner) browser.findViewById(R.id.extension)).setSelection(2);
        AppStart.idle(100);
        // Opens image settings from the browser's own menu, before the file is named.
        menu(browser, R.id.image_settings);
        final View settings = shown(browser, unnamed.ImageExportSettingsFragment.class).getView();
        click(settings, R.id.image_size_2x);
        click(settings, R.id.transparent_background);
        ((Spinner) settings.findViewById(R.id.qualities)).setSelection(2);
        AppStart.idle(100);
        click(settings, R.id.positive);
        assertEquals(2f, SchematicPreferences.instance.getImageSize(), 0f);
        // Quality spinner row 2 is stored as 80.
        assertEquals(80, SchematicPreferences.instance.getImageQuality());
        assertFalse(SchematicPreferences.instance.isImageTransparentBackground());
        type(browser.getWindow().getDecorView(), R.id.filename, "pic");
        click(browser.getWindow().getDecorView(), R.id.save);
        handBack(browser);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        final File png = new File(storage, "pic.png");
        assertEquals(editor.getString(R.string.saving_bitmap_success), toast());
        // The gallery got its copy through the app's own MediaStore call.
        assertEquals("pic.png", shadowOf(editor.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // The selected line is drawn in its own red, and stays selected in the editor.
        final byte[] bytes = Files.readAllBytes(png.toPath());
        final Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Image pixels per millimetre: the chosen size factor of 2 times the ScaleHelper scale for
        // this workspace.
        final float scale = 2 * new unnamed.ScaleHelper(workspace()).scale;
        // The 200 mm page height times the scale gives the image height.
        assertEquals((int) (200 * scale), image.getHeight());
        // The line's point at 12, 10 mm maps to the scaled pixel with no margin added, and keeps
        // its own colour although it was selected.
        assertEquals(Color.RED, image.getPixel((int) (12 * scale), (int) (10 * scale)));
        // Exporting leaves the editor's selection as it was.
        assertTrue(line.isSelected());
        assertEquals(Arrays.asList(line), view.getTouchHandler().editor.selectedShapes);

        ShadowToast.reset();
        // Row 1 writes a non-empty JPEG under the same base name.
        assertTrue(saveAs("pic", 1).length() > 0);
        assertEquals(editor.getString(R.string.saving_bitmap_success), toast());

        // A character beyond the Basic Multilingual Plane, typed into the text shape.
        final Bundle text = new Bundle();
        // A surrogate pair, one code point outside the Basic Multilingual Plane.
        text.putString("value", "A \uD83D\uDE00");
        final Bundle state = new Bundle();
        state.putBundle("text", text);
        ((BaseShape) shapes().get(7)).restoreState(state);
        ShadowToast.reset();
        final String svg = read(saveAs("pic", 3));
        // The code point is written as one decimal character reference rather than two surrogate
        // halves.
        assertTrue(svg.contains("A &#128512;</text>"));
        assertEquals(editor.getString(R.string.saving_svg_success), toast());
        // Page size is given in millimetres, and the viewBox uses the same numbers, so one user
        // unit is one millimetre.
        assertTrue(svg.contains("width=\"160.0mm\" height=\"200.0mm\" viewBox=\"0 0 160.0 200.0\""));
        assertTrue(svg.contains("<polyline points=\"10.0 10.0 60.0 10.0 \""));
        // Lines without arrows leave no stray attribute text, and the document parses.
        assertFalse(svg.contains("/> stroke="));
        // Strips the DOCTYPE so the parser needs no external DTD, then parses to prove the SVG is
        // well-formed.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(
                svg.replaceFirst("<!DOCTYPE[^>]*>", "").getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void sharesEachFormatThroughTheChooser() throws IOException {
        write("all.wrk", ALL);
        open("all.wrk");
        // Parallel arrays indexed by the share dialog's row: row i gives types[i] and a file named
        // share with extensions[i].
        final String[] types = {"image/jpeg", "image/png", "image/svg+xml", "application/xml"};
        final String[] extensions = {"jpg", "png", "svg", "wrk"};
        // Clears earlier started activities so each peek sees only the chooser from this share.
        shadowOf(editor).clearNextStartedActivities();
        for (int i = 0; i < 4; i++) {
            share(i);
            // Export runs in the background, so the test waits for the chooser to start.
            waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
            final Intent chooser = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps a SEND intent whose type and stream must match the row.
            final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(types[i], send.getType());
            final Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertTrue(uri.getPath().endsWith("/share." + extensions[i]));
            // The shared file exists and is non-empty at the path the URI gives.
            assertTrue(new File(uri.getPath()).length() > 0);
        }
        // The workspace path is not replaced by a shared copy.
        assertEquals(new File(storage, "all.wrk").getPath(), workspace().filePath);

        // Makes Robolectric fail activity starts that no app resolves, so the share fails and the
        // editor's fallback toast appears.
        shadowOf(editor.getApplication()).checkActivities(true);
        share(3);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.no_app_found_to_share, "share.wrk"), toast());
    }

    private void share(final int row) {
        menu(editor, R.id.menu_share);
        final View dialog = shown(editor, unnamed.ShareDialogFragment.class).getView();
        final ListView list = (ListView) dialog.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AppStart.idle(100);
        click(dialog, R.id.positive);
    }

    // ---- the browser -----------------------------------------------------------------------------

    @Test
    public void browserListsEntersGoesUpFollowsCrumbsAndStepsBack() throws IOException {
        final File a = new File(storage, "a");
        assertTrue(new File(a, "b").mkdirs());
        // Folder a holds a subfolder, two .wrk files differing in extension case, and a .txt file
        // that open mode must hide.
        Files.write(new File(a, "x.wrk").toPath(), ALL.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(a, "PLAN.WRK").toPath(), ALL.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(a, "y.txt").toPath(), new byte[3000]);

        final FileBrowserActivity browser = browser(R.id.menu_open);
        assertEquals(editor.getString(R.string.open), browser.getTitle().toString());
        tap(browser, "a");
        // Three items, because y.txt is filtered out.
        listed(browser, "a", 3);
        // Folders first, then names ignoring case; only .wrk files in open mode.
        assertEquals(java.util.Arrays.asList("b", "PLAN.WRK", "x.wrk"), names(browser));
        tap(browser, "b");
        listed(browser, "b", 0);
        // The menu's up item goes to the parent folder.
        menu(browser, R.id.up);
        listed(browser, "a", 3);
        final LinearLayout crumbs = (LinearLayout) browser.findViewById(R.id.breadcrumbs);
        // The crumb before the last one leads to the storage root, where only folder a is listed.
        crumbs.getChildAt(crumbs.getChildCount() - 2).performClick();
        listed(browser, storage.getName(), 1);

        // Back retraces visited folders in reverse, including moves made through up and through
        // crumbs: root, then a, b, a, and root again.
        browser.onBackPressed();
        listed(browser, "a", 3);
        browser.onBackPressed();
        listed(browser, "b", 0);
        browser.onBackPressed();
        browser.onBackPressed();
        listed(browser, storage.getName(), 1);
        // Moves both the looper clock and real time past two seconds, so the next back press at
        // the root counts as a first press.
        AppStart.idle(2500);
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        browser.onBackPressed();
        // The first press at the root only warns, and the second press finishes with
        // RESULT_CANCELED.
        assertEquals(editor.getString(R.string.press_back_once_more), toast());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());

        // A file whose extension is in capitals is listed and opened.
        final FileBrowserActivity again = browser(R.id.menu_open);
        tap(again, "a");
        listed(again, "a", 3);
        // The upper-case extension is accepted for opening, and all nine shapes load.
        tap(again, "PLAN.WRK");
        handBack(again);
        waitFor(() -> shapes().size() == 9 || ShadowToast.getLatestToast() != null);
        assertEquals(9, shapes().size());
    }

    @Test
    public void browserCreatesFoldersRefusesBadNamesAndConfirmsOverwrite() throws IOException {
        final FileBrowserActivity browser = browser(R.id.menu_save_as);
        final View root = browser.getWindow().getDecorView();
        assertEquals(editor.getString(R.string.save), browser.getTitle().toString());

        menu(browser, R.id.create_folder);
        final View input = shown(browser, unnamed.InputDialogFragment.class).getView();
        // The asterisk is rejected by the input filter, leaving the field empty.
        type(input, R.id.edit, "pl*ans");
        assertEquals("", ((EditText) input.findViewById(R.id.edit)).getText().toString());
        type(input, R.id.edit, "plans");
        click(input, R.id.positive);
        // After creating the folder, the browser enters it; it is empty.
        listed(browser, "plans", 0);
        assertTrue(new File(storage, "plans").isDirectory());

        type(root, R.id.filename, "");
        click(root, R.id.save);
        // An empty name is refused with a toast, and the browser stays open.
        assertEquals(editor.getString(R.string.file_name_cannot_be_empty), toast());
        // A colon is filtered out like the asterisk.
        type(root, R.id.filename, "a:b");
        assertEquals("", ((EditText) root.findViewById(R.id.filename)).getText().toString());
        assertFalse(browser.isFinishing());

        // An existing old.wrk in the current folder makes Save ask before overwriting.
        write("plans/old.wrk", ALL);
        type(root, R.id.filename, "old");
        click(root, R.id.save);
        // The browser stays open while the confirmation is pending.
        assertFalse(browser.isFinishing());
        final View confirm = shown(browser, unnamed.AlertDialogFragment.class).getView();
        click(confirm, R.id.positive);
        handBack(browser);
        // Toasts were not reset, so the wait skips the earlier empty-name toast.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && !editor.getString(R.string.file_name_cannot_be_empty).equals(toast()));
        assertEquals(editor.getString(R.string.saving_workspace_success), toast());
        // The overwritten file holds the editor's empty canvas in either empty-element form.
        assertTrue(read(new File(storage, "plans/old.wrk")).contains("<canvas />")
                || read(new File(storage, "plans/old.wrk")).contains("<canvas></canvas>"));
    }

    @Test
    public void browserRefusesWhenStorageIsNotMounted() {
        // With storage reported as removed, the browser refuses to list and finishes at once with
        // a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        final FileBrowserActivity browser = browser(R.id.menu_open);
        assertTrue(browser.isFinishing());
        assertEquals(editor.getString(R.string.sd_card_is_not_mounted), toast());
    }
}
