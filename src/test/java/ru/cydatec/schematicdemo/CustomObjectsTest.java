/*
 * Robolectric tests that open the custom object picker from the editor's button, drive its group
 * and object grids and its options menu, and check what it returns and stores. openPicker fills
 * the editor, request and picker fields that the other helpers read, so it must run first in each
 * picker test. waitForGrid, openGroup and names always read the grid the picker shows now, after
 * the loader threads have drained. returnToEditorAndPlace feeds the result into the editor and
 * taps to place it. The last two tests go to the database directly: one on a fresh install, one on
 * a file built by hand in an older layout.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.cydatec.schematicdemo.activity.CustomObjectsActivity;
import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import unnamed.CustomObject;
import unnamed.CustomObjectDatabase;
import unnamed.CustomObjectGroup;
import unnamed.CustomObjectGroupsFragment;
import unnamed.CustomObjectsFragment;
import unnamed.GroupShape;
import unnamed.ShapeEditor;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

/** The custom object library, reached from the editor as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CustomObjectsTest {
    /**
     * Set by openPicker. The sort-order test replaces picker with a second instance built from the
     * same request.
     */
    private SchematicDemoActivity editor;
    private ShadowActivity.IntentForResult request;
    private CustomObjectsActivity picker;

    /** Taps the editor's custom object button and starts the picker with the intent it sent. */
    private void openPicker() {
        // The editor is reached through the splash, so the database helper is fresh for this test.
        editor = AppStart.editor().get();
        editor.findViewById(R.id.menu_custom_object).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        // This checks that the editor asked for a result with this request code rather than
        // starting the picker plainly.
        assertEquals(1002, request.requestCode);
        assertEquals(CustomObjectsActivity.class.getName(),
                request.intent.getComponent().getClassName());
        // The picker is built from the editor's own intent, as the system would start it. setup
        // returns once the picker is resumed, but its lists load on background threads, hence the
        // wait that follows.
        picker = Robolectric.buildActivity(CustomObjectsActivity.class, request.intent).setup().get();
        waitForGrid();
    }

    /** Waits until the loaders have ended and the current grid is filled; returns it. */
    private GridView waitForGrid() {
        final GridView[] grid = new GridView[1];
        AppStart.waitFor(() -> {
            // Checking the pool first stops the grid from being read while a loader is still
            // running and could replace its contents.
            if (!AppStart.loadersIdle()) {
                return false;
            }
            // Idling after the pool drains lets the posted loader results reach the adapter before
            // the grid is read.
            AppStart.idle(50);
            // The grid is looked up again on every round, because opening a group swaps the
            // fragment and with it the view.
            grid[0] = (GridView) picker.findViewById(R.id.items);
            // Both counts are needed: getCount reflects the adapter, while getChildCount shows
            // that rows were laid out, which the tests index into with getChildAt.
            return grid[0] != null && grid[0].getVisibility() == View.VISIBLE && grid[0].getCount() > 0
                    && grid[0].getChildCount() > 0;
        });
        return grid[0];
    }

    private Object current() {
        // The fragment in the details container shows which level is on screen: the group list or
        // one group's objects.
        return picker.getSupportFragmentManager().findFragmentById(R.id.details);
    }

    private GridView openGroup(final String name) {
        final GridView grid = waitForGrid();
        // Groups are matched by exact, case-sensitive name. An unknown name fails the test only
        // after the whole grid has been scanned.
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(((CustomObjectGroup) grid.getItemAtPosition(i)).name)) {
                grid.setSelection(i);
                // The click goes through the grid's own item listener, as a tap would. The
                // position is also passed as the id argument.
                grid.performItemClick(grid, i, i);
                AppStart.idle(100);
                assertTrue(current() instanceof CustomObjectsFragment);
                // A second wait is needed, because the objects fragment starts its own loader
                // after the swap.
                return waitForGrid();
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** Whether the options menu, as the picker builds it now, shows this item checked. */
    private boolean checked(final int id) {
        // Passing a RoboMenu through onCreatePanelMenu runs the picker's own menu building,
        // including the checked state it sets from the stored order.
        final android.view.Menu menu = new org.robolectric.fakes.RoboMenu(picker);
        picker.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
        return menu.findItem(id).isChecked();
    }

    private static String names(final GridView grid) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            sb.append(((CustomObject) grid.getItemAtPosition(i)).name).append(' ');
        }
        // trim drops the trailing space, so three objects give "B1 B2 B3".
        return sb.toString().trim();
    }

    /** The picker's result, handed back to the editor; a tap then places the object. */
    private void returnToEditorAndPlace(final String xml) {
        final ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(xml, shadow.getResultIntent().getStringExtra("customObject"));
        // The picker's result intent is delivered to the editor against the original request, as
        // the system would do after the picker finishes.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadow.getResultIntent());
        AppStart.idle(100);
        final ViewGroup container = (ViewGroup) editor.findViewById(R.id.workspace_container);
        WorkspaceView view = null;
        // The loop keeps the last WorkspaceView child. If there is none, view stays null and the
        // getState call below throws, which fails the test.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WorkspaceView) {
                view = (WorkspaceView) container.getChildAt(i);
            }
        }
        final ShapeEditor shapes = view.getState().editor;
        // Both lists are counted, because a placed shape may end up either selected or unselected.
        final int before = shapes.shapes.size() + shapes.selectedShapes.size();
        final long t = SystemClock.uptimeMillis();
        final float x = view.getWidth() / 2f;
        final float y = view.getHeight() / 2f;
        // A down and an up at the view's centre, 50 ms apart, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(500);
        boolean placed = false;
        for (Object shape : shapes.selectedShapes) {
            placed |= shape instanceof GroupShape;
        }
        for (Object shape : shapes.shapes) {
            placed |= shape instanceof GroupShape;
        }
        // Both a GroupShape somewhere and a net gain in shapes are required, so a group that was
        // already present cannot pass on its own.
        assertTrue("a tap places the picked object", placed
                && shapes.shapes.size() + shapes.selectedShapes.size() > before);
    }

    @Test
    public void groupsAreListedWithPreviewsOfTheirFirstObjects() {
        openPicker();
        assertTrue(current() instanceof CustomObjectGroupsFragment);
        final GridView grid = waitForGrid();
        // The seeded database gives ten active groups. Each group here must hold three entries,
        // and the first must carry PNG bytes for its preview.
        assertEquals(10, grid.getCount());
        // Sorted by name, ignoring case.
        assertEquals("Acoustic", ((CustomObjectGroup) grid.getItemAtPosition(0)).name);
        assertEquals("Transistors", ((CustomObjectGroup) grid.getItemAtPosition(9)).name);
        for (int i = 0; i < grid.getCount(); i++) {
            final CustomObjectGroup group = (CustomObjectGroup) grid.getItemAtPosition(i);
            assertEquals(group.name, 3, group.entries.size());
            assertNotNull(group.name, ((CustomObject) group.entries.get(0)).pngBytes);
        }
        final View row = grid.getChildAt(0);
        // A rendered preview carries its object; the placeholder carries none.
        final ImageView image = (ImageView) row.findViewById(R.id.image_view1);
        assertNotNull(image.getDrawable());
        // The preview ImageView is tagged with the object it shows; the row-pick test relies on
        // that tag.
        assertEquals(((CustomObjectGroup) grid.getItemAtPosition(0)).entries.get(0), image.getTag());
        assertEquals("Acoustic", ((android.widget.TextView) row.findViewById(android.R.id.text1))
                .getText().toString());
    }

    @Test
    public void openGroupListsItsObjectsAndPickFromGridPlacesIt() {
        openPicker();
        final GridView objects = openGroup("Batteries");
        assertEquals("B1 B2 B3", names(objects));
        // The subtitle names the opened group; the back-and-up test checks that it is cleared on
        // return.
        assertEquals("Batteries", picker.getSupportActionBar().getSubtitle());
        final CustomObject object = (CustomObject) objects.getItemAtPosition(1);
        // Position 1 picks the middle object, and its markup must come back unchanged in the
        // result.
        objects.performItemClick(objects.getChildAt(1), 1, 1);
        returnToEditorAndPlace(object.xml);
    }

    @Test
    public void pickFromGroupRowReturnsItAndCountsTheUse() {
        openPicker();
        final View row = waitForGrid().getChildAt(0);
        // image_view2 is the second preview in the first group row. Clicking it picks the object
        // straight from the group level, without opening the group.
        final ImageView preview = (ImageView) row.findViewById(R.id.image_view2);
        final CustomObject object = (CustomObject) preview.getTag();
        preview.performClick();
        returnToEditorAndPlace(object.xml);
        // The row is looked up by the picked object's id, to confirm that the pick recorded
        // exactly one use.
        final Cursor c = CustomObjectDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getReadableDatabase()
                .rawQuery("select UsedCount from CustomObject where ListID = ?",
                        new String[]{object.objectId});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void anObjectWithoutMarkupCannotBePicked() {
        openPicker();
        // XML is cleared after the picker opens but before the group loads, so the grid still
        // lists B2 while its markup is gone.
        CustomObjectDatabase.getInstance(picker).getWritableDatabase()
                .execSQL("update CustomObject set XML = null where Name = ?", new Object[]{"B2"});
        final GridView objects = openGroup("Batteries");
        objects.performItemClick(objects.getChildAt(1), 1, 1);
        AppStart.idle(100);
        // Instead of returning an empty result, the picker stays open and explains with a toast.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.custom_object_cannot_be_selected),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortOrdersAreKeptInPreferencesAndApplied() {
        openPicker();
        // The default order is most used; an object picked once leads its group.
        assertTrue(checked(R.id.menu_most_used));
        GridView objects = openGroup("Operation amplifiers");
        // Position 2 is chosen so that moving the picked object to the front is observable after
        // one use.
        final String picked = ((CustomObject) objects.getItemAtPosition(2)).name;
        objects.performItemClick(objects.getChildAt(2), 2, 2);
        assertTrue(picker.isFinishing());

        // The picker is rebuilt from the stored request, as when the user opens it again. The new
        // order now depends on the use count saved by the pick.
        picker = Robolectric.buildActivity(CustomObjectsActivity.class, request.intent).setup().get();
        objects = openGroup("Operation amplifiers");
        assertEquals(picked, ((CustomObject) objects.getItemAtPosition(0)).name);

        shadowOf(picker).clickMenuItem(R.id.menu_alphabetical);
        AppStart.idle(200);
        objects = waitForGrid();
        assertEquals("OP1 OP2 OP3 OP4", names(objects));
        // The chosen order is stored as a column name under CustomObjectOrderBy in the Schematic
        // preferences, and the grid reloads in that order.
        assertEquals("Name", picker.getSharedPreferences("Schematic", 0)
                .getString("CustomObjectOrderBy", null));
        assertTrue(checked(R.id.menu_alphabetical));
        assertFalse(checked(R.id.menu_most_used));

        shadowOf(picker).clickMenuItem(R.id.menu_recently_modified);
        AppStart.idle(200);
        objects = waitForGrid();
        assertEquals("TimeModified", picker.getSharedPreferences("Schematic", 0)
                .getString("CustomObjectOrderBy", null));
        // Newest first: each timeModified must compare at least equal to the next one, so ties are
        // allowed.
        for (int i = 1; i < objects.getCount(); i++) {
            assertTrue(((CustomObject) objects.getItemAtPosition(i - 1)).timeModified.compareTo(
                    ((CustomObject) objects.getItemAtPosition(i)).timeModified) >= 0);
        }
    }

    @Test
    public void backAndUpStepBackThenLeaveWithoutPick() {
        openPicker();
        openGroup("Ground");
        // Up returns to the group list and clears the subtitle without finishing the picker.
        shadowOf(picker).clickMenuItem(android.R.id.home);
        AppStart.idle(100);
        assertTrue(current() instanceof CustomObjectGroupsFragment);
        assertNull(picker.getSupportActionBar().getSubtitle());
        assertFalse(picker.isFinishing());
        openGroup("Ground");
        // Back works the same way: the first press leaves the group and the second closes the
        // picker.
        picker.onBackPressed();
        AppStart.idle(100);
        assertTrue(current() instanceof CustomObjectGroupsFragment);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // A cancelled picker still has a result intent, but it carries no customObject extra.
        assertNull(shadowOf(picker).getResultIntent().getStringExtra("customObject"));
    }

    /**
     * Reads the first column of the first row, so callers pass queries that return exactly one
     * row. With no rows, moveToFirst fails and getInt would throw.
     */
    private static int count(final SQLiteDatabase db, final String sql) {
        final Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        final int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void databaseIsCreatedWithAllSeeds() {
        // Passing the splash is enough here; the editor is never built.
        AppStart.passSplash();
        final SQLiteDatabase db = CustomObjectDatabase.getInstance(
                RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(6, db.getVersion());
        assertEquals(10, count(db, "select count(*) from CustomObjectGroup where isActive = 1"));
        assertEquals(59, count(db, "select count(*) from CustomObject where Preview is not null"
                + " and TimeCreated is not null and XML is not null"));
        assertEquals(16, count(db, "select count(*) from CustomObject where Author = 'Marco Bellini'"));
        assertEquals(5, count(db, "select count(distinct Type) from Style"));
    }

    @Test
    public void olderDatabaseIsUpgradedKeepingItsObjects() {
        AppStart.passSplash();
        // A version 1 file: the first groups and objects, without the later columns and tables.
        final android.content.Context app = RuntimeEnvironment.getApplication();
        final SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath("schematic.s3db"), null);
        old.execSQL("create table CustomObjectGroup (ListID text unique not null primary key,"
                + " Name text not null, isActive integer not null)");
        old.execSQL("create table CustomObject (ListID text unique not null primary key, Name text"
                + " not null, CustomObjectGroup text not null, isActive integer not null,"
                + " Preview blob null, XML text null)");
        old.execSQL("insert into CustomObjectGroup values (?, ?, ?)",
                new Object[]{"02132013223929000840", "Capacitors", 1});
        old.execSQL("insert into CustomObject values (?, ?, ?, ?, ?, ?)",
                new Object[]{"02132013224039000508", "C1", "02132013223929000840", 1, null, "<CustomObject/>"});
        // The file is marked version 1 and closed before the helper opens it, so the helper meets
        // an old file. The assertions that follow expect version 6 afterwards.
        old.setVersion(1);
        old.close();

        final SQLiteDatabase db = CustomObjectDatabase.getInstance(app).getWritableDatabase();
        assertEquals(6, db.getVersion());
        // After the upgrade there are 8 groups, and the object count is the one hand-made row plus
        // 45 more.
        assertEquals(8, count(db, "select count(*) from CustomObjectGroup"));
        assertEquals(1 + 45, count(db, "select count(*) from CustomObject"));
        // The kept row C1 gains a UsedCount of 0 and a TimeCreated, so the new columns are filled
        // for old rows.
        assertEquals(0, count(db, "select UsedCount from CustomObject where Name = 'C1'"));
        assertEquals(1, count(db, "select count(*) from CustomObject where Name = 'C1'"
                + " and TimeCreated is not null"));
        assertEquals(5, count(db, "select count(*) from Style"));
        // The new object table is usable as the picker uses it.
        final List<?> list = new unnamed.CustomObjectDao(db).queryGroup(
                "02132013223929000840", "UsedCount desc", true);
        assertEquals("C1", ((CustomObject) list.get(0)).name);
    }
}
