/*
 * Drives the editor's workspace view with synthetic touch events, Back key presses and panel
 * clicks, then checks the shape list, the selection, vertex positions and the view's offsets and
 * zoom. Each test starts from a fresh editor. The view, its touch handler's editor and coordinate
 * mapper, and the path builder are captured once there and reused by every helper. AppStart.idle
 * between events lets time pass, so holds, rests and quick strokes are told apart. Helpers build
 * on one another: line uses click, tap and back, and popupClick uses longPress.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import com.actionbarsherlock.view.MenuItem;

import ru.cydatec.schematicdemo.activity.SchematicDemoActivity;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;
import unnamed.ArcShape;
import unnamed.ArrowPathBuilder;
import unnamed.BaseShape;
import unnamed.BezierShape;
import unnamed.CanvasObject;
import unnamed.OvalShape;
import unnamed.PointShape;
import unnamed.PolygonShape;
import unnamed.PolylineShape;
import unnamed.RectangleShape;
import unnamed.ScaleHelper;
import unnamed.ShapeEditor;
import unnamed.TextShape;

/**
 * Drawing and editing on the workspace by touch and the panel, from the editor the app
 * starts. Positions are in sheet millimetres; the grid snaps to 2 mm at the starting zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceEditingTest {
    /**
     * Kept so the rotation test can recreate the activity, after which activity has to be
     * refetched from it.
     */
    private ActivityController<SchematicDemoActivity> controller;
    private SchematicDemoActivity activity;
    private WorkspaceView view;
    private ShapeEditor editor;
    private ScaleHelper mapper;
    private ArrowPathBuilder host;

    @Before
    public void startEditor() {
        controller = AppStart.editor();
        activity = controller.get();
        AppStart.idle(100);
        view = activity.getWorkspaceView();
        editor = view.getTouchHandler().editor;
        mapper = view.getTouchHandler().getCoordinateMapper();
        host = view.getArrowPathBuilder();
        // Fails early if the view was not laid out, since every touch is placed inside its bounds.
        assertTrue(view.getWidth() > 100 && view.getHeight() > 100);
    }

    /**
     * Pixel x for a sheet x is the builder's margin plus the mapper's offset for x; py does the
     * same for y.
     */
    private float px(float x) {
        return host.margin + mapper.toRightOffset(x);
    }

    private float py(float y) {
        return host.margin + mapper.toBottomOffset(y);
    }

    private void send(long down, int action, float x, float y) {
        sendPixels(down, action, px(x), py(y));
    }

    private void sendPixels(long down, int action, float x, float y) {
        // All events of one gesture share the down time, and each event is recycled right after
        // dispatch, so it must not be kept.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The 50 ms hold stays far below the one-second hold of longPress, and the 400 ms after
     * lifting lets delayed tap handling finish before the next event.
     */
    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, x, y);
        AppStart.idle(50);
        send(down, MotionEvent.ACTION_UP, x, y);
        AppStart.idle(400);
    }

    /**
     * A slow drag in ten steps between two screen points, given where the sheet is at the start,
     * that rests before lifting, so it does not fling.
     */
    private void drag(float x1, float y1, float x2, float y2) {
        float[] from = {px(x1), py(y1)};
        float[] to = {px(x2), py(y2)};
        long down = SystemClock.uptimeMillis();
        sendPixels(down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Ten evenly spaced moves, 30 ms apart: a drag from 100 to 200 px passes 110, 120 and so
        // on up to 200.
        for (int i = 1; i <= 10; i++) {
            AppStart.idle(30);
            sendPixels(down, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10,
                    from[1] + (to[1] - from[1]) * i / 10);
        }
        AppStart.idle(300);
        // After the 300 ms rest, this repeated move at the end point is the last motion sample, so
        // the lift carries no speed.
        sendPixels(down, MotionEvent.ACTION_MOVE, to[0], to[1]);
        sendPixels(down, MotionEvent.ACTION_UP, to[0], to[1]);
        AppStart.idle(400);
    }

    private void click(int id) {
        View button = activity.findViewById(id);
        // Fails here when the id is missing from the current activity, instead of throwing on
        // performClick.
        assertNotNull(button);
        button.performClick();
        AppStart.idle(100);
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle(100);
    }

    /** Draws a line with the line tool through the given points and ends it with Back. */
    private BaseShape line(float... xy) {
        click(R.id.menu_line);
        for (int i = 0; i < xy.length; i += 2) {
            tap(xy[i], xy[i + 1]);
        }
        // Read before back, which clears the selection, as backKeyAndDoneDeselect shows.
        BaseShape line = editor.getFirstSelected();
        back();
        return line;
    }

    /** Holds a touch on the sheet for a second; returns the selection popup it opens. */
    private PopupWindow longPress(float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, x, y);
        AppStart.idle(1000);
        send(down, MotionEvent.ACTION_UP, x, y);
        AppStart.idle(100);
        // This is the newest popup shown in the application, so a press that opens none returns an
        // older popup or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Long-presses the selection at the point and picks the popup's item with the given id. */
    private void popupClick(float x, float y, int id) {
        ListView list = (ListView) longPress(x, y).getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every item is checked, and each one with a matching id is clicked by its position;
            // an id that is not present clicks nothing.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
                list.performItemClick(null, i, id);
            }
        }
        AppStart.idle(100);
    }

    private static void assertPoint(float x, float y, Object point) {
        assertEquals(x, ((CanvasObject) point).getX(), 0.01F);
        assertEquals(y, ((CanvasObject) point).getY(), 0.01F);
    }

    @Test
    public void eachToolPlacesItsShapeAndVerticesByTap() {
        int[] tools = {R.id.menu_point, R.id.menu_line, R.id.menu_polygon, R.id.menu_bezier,
                R.id.menu_arc, R.id.menu_ellipse, R.id.menu_rectangle, R.id.menu_text};
        Class[] types = {PointShape.class, PolylineShape.class, PolygonShape.class, BezierShape.class,
                ArcShape.class, OvalShape.class, RectangleShape.class, TextShape.class};
        // Lines take any number of vertices; arc, ellipse and rectangle take two corners.
        int[] vertices = {1, 3, 3, 3, 2, 2, 2, 1};
        // Every tool gets the same three taps at (4,4), (20,10) and (20,30), so only the tool
        // decides how many of them become vertices.
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            tap(4, 4);
            tap(20, 10);
            tap(20, 30);
            BaseShape shape = editor.getFirstSelected();
            assertSame(types[i], shape.getClass());
            assertEquals(vertices[i], shape.getPoints().size());
            // The point tool makes a new point at each tap.
            assertPoint(i == 0 ? 20 : 4, i == 0 ? 30 : 4, shape.getPoints().get(0));
            back();
            assertFalse(editor.hasSelection());
        }
        // Each of the three point taps made a point.
        assertEquals(10, editor.shapes.size());
    }

    @Test
    public void tapSelectsTheShapeUnderTheFinger() {
        BaseShape first = line(4, 4, 20, 10);
        BaseShape second = line(4, 30, 20, 30);
        // (12,7) is the midpoint of the first line. (12,31) lies 1 mm below the second, horizontal
        // line and still selects it. Back in between clears the first selection, so the list holds
        // only the second.
        tap(12, 7);
        assertEquals(Arrays.asList(first), editor.selectedShapes);
        back();
        tap(12, 31);
        assertEquals(Arrays.asList(second), editor.selectedShapes);
    }

    @Test
    public void backKeyAndDoneDeselect() {
        line(4, 4, 20, 10);
        tap(12, 7);
        assertTrue(editor.hasSelection());
        back();
        assertFalse(editor.hasSelection());
        // Back with a selection must only deselect and open no AlertDialogFragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof unnamed.AlertDialogFragment));
        tap(12, 7);
        // The Done button deselects as well and leaves the one line in place.
        click(R.id.menu_done);
        assertFalse(editor.hasSelection());
        assertEquals(1, editor.shapes.size());
    }

    @Test
    public void dragMovesTheSelectedShapeAndSnaps() {
        BaseShape line = line(4, 4, 20, 10);
        tap(12, 7);
        // The drag offset (0.3, 20.3) snaps to (0, 20) on the 2 mm grid. This moves (4,4) to
        // (4,24) and (20,10) to (20,30).
        drag(12, 7, 12.3F, 27.3F);
        assertPoint(4, 24, line.getPoints().get(0));
        assertPoint(20, 30, line.getPoints().get(1));
        // The drag ended: a drag on empty sheet now pans instead of moving the line again.
        back();
        drag(20, 50, 10, 40);
        assertPoint(4, 24, line.getPoints().get(0));
        assertTrue(host.leftOffset > 0);
    }

    @Test
    public void dragOnAVertexMovesOnlyThatVertex() {
        BaseShape line = line(4, 4, 20, 10);
        tap(12, 7);
        // The drag starts on the vertex (20,10), so only that vertex moves; (24.2,19.8) snaps to
        // (24,20) and the first vertex stays.
        drag(20, 10, 24.2F, 19.8F);
        assertPoint(4, 4, line.getPoints().get(0));
        assertPoint(24, 20, line.getPoints().get(1));
    }

    @Test
    public void arcAngleHandlesFollowTheFingerInStepsOf45() {
        click(R.id.menu_arc);
        tap(4, 4);
        tap(24, 20);
        ArcShape arc = (ArcShape) editor.getFirstSelected();
        // Both handles start at angle 0, the right end of the middle line; B is caught first.
        drag(24, 12, 15, 3);
        assertEquals(90, arc.endAngle, 0);
        assertEquals(0, arc.startAngle, 0);
        // Handle A is still at (24,12). (4,13) is 10 mm left of the centre and 1 mm below it,
        // about 186°, so the angle becomes 180.
        drag(24, 12, 4, 13);
        assertEquals(180, arc.startAngle, 0);
        assertEquals(90, arc.endAngle, 0);
    }

    @Test
    public void rectangleSelectionTakesEnclosedOrCrossedShapes() {
        BaseShape inner = line(6, 6, 10, 10);
        BaseShape outer = line(14, 6, 26, 10);
        click(R.id.menu_rect_selection);
        assertTrue(editor.rectSelection);
        // Left to right: only what lies wholly inside.
        drag(4, 4, 18, 14);
        // Corners (4,4) and (18,14) enclose the first line (6,6)-(10,10) but cut the second, which
        // runs to x 26.
        assertEquals(Arrays.asList(inner), editor.selectedShapes);
        // The selection rectangle is hidden once the drag ends.
        assertFalse(editor.guide.visible);
        back();
        click(R.id.menu_rect_selection);
        // Right to left: also what the rectangle crosses.
        drag(18, 14, 4, 4);
        assertEquals(2, editor.selectedShapes.size());
        assertTrue(editor.selectedShapes.contains(outer));
    }

    @Test
    public void dragPansAndFlingKeepsScrolling() {
        // The finger moves 10 mm left and up; the part within the touch slop does not scroll.
        drag(20, 50, 10, 40);
        // At least 6 of the 10 mm must scroll, and never more than the finger moved.
        assertTrue(host.leftOffset > 6 && host.leftOffset <= 10);
        assertTrue(host.topOffset > 6 && host.topOffset <= 10);
        // A quick stroke to the left flings the sheet on after the finger is up.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Four moves of 30 px, 10 ms apart, then an immediate lift at the last position: about 3
        // px per ms with no rest, unlike drag.
        sendPixels(down, MotionEvent.ACTION_DOWN, view.getWidth() - 30, y);
        for (int i = 1; i <= 4; i++) {
            AppStart.idle(10);
            sendPixels(down, MotionEvent.ACTION_MOVE, view.getWidth() - 30 - 30 * i, y);
        }
        sendPixels(down, MotionEvent.ACTION_UP, view.getWidth() - 150, y);
        float lifted = host.leftOffset;
        AppStart.idle(2000);
        // Over 2 s after the lift, the offset must grow by more than 5.
        assertTrue(host.leftOffset > lifted + 5);
    }

    @Test
    public void pinchZoomsIn() {
        float x = px(10);
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
        }
        // The pointer index goes in bits 8 and up, so the second finger, index 1, is the one that
        // goes down and up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << 8),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << 8), MotionEvent.ACTION_UP};
        // Both fingers share one x and spread vertically about the view's centre. The span grows
        // from 200 to 320 px, a ratio of 1.6, while the assertion asks only for more than 1.3.
        float[] spans = {0, 200, 240, 280, 320, 320, 0};
        for (int i = 0; i < actions.length; i++) {
            coords[0].y = view.getHeight() / 2f - spans[i] / 2;
            coords[1].y = view.getHeight() / 2f + spans[i] / 2;
            // Only one pointer is down in the first and last events, so their pointer count is 1.
            int count = i == 0 || i == actions.length - 1 ? 1 : 2;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], count,
                    properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            AppStart.idle(20);
        }
        assertTrue(host.zoom > 1.3F);
    }

    @Test
    public void copyCutAndPasteByTap() {
        BaseShape line = line(4, 4, 20, 10);
        tap(12, 7);
        click(R.id.menu_copy);
        assertFalse(editor.hasSelection());
        // After Copy, the next tap pastes with the first vertex at the tap point: (10,30), and
        // (26,36) keeps the original's offset of (16,6).
        tap(10, 30);
        assertEquals(2, editor.shapes.size());
        BaseShape copy = editor.getFirstSelected();
        assertTrue(copy != line);
        assertPoint(10, 30, copy.getPoints().get(0));
        assertPoint(26, 36, copy.getPoints().get(1));
        // The clipboard pastes once: another tap selects nothing new.
        back();
        tap(10, 50);
        assertEquals(2, editor.shapes.size());
        tap(12, 7);
        // Cut removes the line itself, and the next tap at (6,40) puts the same object back, not a
        // copy, with its first vertex there.
        click(R.id.menu_cut);
        assertEquals(Arrays.asList(copy), editor.shapes);
        tap(6, 40);
        assertEquals(2, editor.shapes.size());
        assertSame(line, editor.getFirstSelected());
        assertPoint(6, 40, line.getPoints().get(0));
    }

    @Test
    public void deleteRemovesTheSelection() {
        BaseShape kept = line(4, 30, 20, 30);
        line(4, 4, 20, 10);
        tap(12, 7);
        // Delete removes only the selected line, the one added second, and leaves nothing
        // selected.
        click(R.id.menu_delete);
        assertEquals(Arrays.asList(kept), editor.shapes);
        assertFalse(editor.hasSelection());
    }

    @Test
    public void stackingOrderFollowsThePanel() {
        BaseShape a = line(4, 4, 20, 20);
        BaseShape b = line(4, 20, 20, 4);
        BaseShape c = line(2, 12, 26, 12);
        List shapes = editor.shapes;
        click(R.id.menu_rect_selection);
        // Lines a and b fit inside (3,3)-(21,21); c runs from x 2 to 26, so this left-to-right
        // drag leaves it out.
        drag(3, 3, 21, 21);
        assertEquals(Arrays.asList(a, b), editor.selectedShapes);
        // From [a, b, c], front puts the pair above c and back puts it below c. Forward then moves
        // it just past c, the overlapping shape above.
        click(R.id.menu_bring_to_front);
        assertEquals(Arrays.asList(c, a, b), shapes);
        click(R.id.menu_send_to_back);
        assertEquals(Arrays.asList(a, b, c), shapes);
        click(R.id.menu_bring_forward);
        assertEquals(Arrays.asList(c, a, b), shapes);
        back();
        // (6,18) lies on b, where x + y = 24, but not on a, so only b is selected, and backward
        // moves it below a.
        tap(6, 18);
        assertEquals(Arrays.asList(b), editor.selectedShapes);
        click(R.id.menu_send_backward);
        assertEquals(Arrays.asList(c, b, a), shapes);
    }

    /** Neighbours in the order move together past the nearest overlapping shape outside them. */
    @Test
    public void stackingOrderMovesSeveralSelectedShapes() {
        BaseShape a = line(2, 12, 26, 12);
        BaseShape b = line(8, 8, 16, 16);
        BaseShape d = line(8, 16, 16, 8);
        BaseShape c = line(2, 30, 26, 30);
        BaseShape e = line(12, 2, 12, 26);
        List shapes = editor.shapes;
        click(R.id.menu_rect_selection);
        // Only b and d fit inside (7,7)-(17,17); a, c and e are longer or lie elsewhere.
        drag(7, 7, 17, 17);
        assertEquals(Arrays.asList(b, d), editor.selectedShapes);
        click(R.id.menu_bring_forward);
        // The order starts as [a, b, d, c, e]. c lies at y 30 and overlaps neither b nor d, so
        // forward moves the pair past e, which crosses them at x 12.
        assertEquals(Arrays.asList(a, c, e, b, d), shapes);
        popupClick(10, 10, R.id.menu_send_backward);
        assertEquals(Arrays.asList(a, c, b, d, e), shapes);
        popupClick(10, 10, R.id.menu_bring_forward);
        assertEquals(Arrays.asList(a, c, e, b, d), shapes);
        click(R.id.menu_send_backward);
        click(R.id.menu_send_backward);
        // The first backward undoes the step past e. The second skips c, which does not overlap,
        // and goes below a, which crosses both lines at (12,12).
        assertEquals(Arrays.asList(b, d, a, c, e), shapes);
    }

    @Test
    public void flipMirrorsAboutTheSelectionsCentre() {
        BaseShape line = line(4, 4, 20, 10);
        tap(12, 7);
        // The centre of (4,4)-(20,10) is (12,7). A horizontal flip maps x to 24 - x, and the
        // vertical flip then maps y to 14 - y.
        click(R.id.menu_flip_horizontal);
        assertPoint(20, 4, line.getPoints().get(0));
        assertPoint(4, 10, line.getPoints().get(1));
        click(R.id.menu_flip_vertical);
        assertPoint(20, 10, line.getPoints().get(0));
        assertPoint(4, 4, line.getPoints().get(1));
    }

    @Test
    public void longPressOpensTheSelectionPopup() {
        line(4, 4, 20, 10);
        tap(12, 7);
        PopupWindow popup = longPress(12, 7);
        assertNotNull(popup);
        assertTrue(popup.isShowing());
    }

    @Test
    public void rotationKeepsTheDrawingAndItsEditing() {
        BaseShape line = line(4, 4, 20, 10);
        controller.recreate();
        // The field must point at the new instance, since click and back look up views and send
        // keys through it.
        activity = controller.get();
        AppStart.idle(100);
        // The same workspace view survives recreation, so the editor, mapper and builder captured
        // at start stay valid.
        assertSame(view, activity.getWorkspaceView());
        assertEquals(Arrays.asList(line), editor.shapes);
        // The new activity gets the panel updates: selecting brings its shape menu.
        tap(12, 7);
        click(R.id.menu_delete);
        assertTrue(editor.shapes.isEmpty());
    }
}
