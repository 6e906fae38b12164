/*
 * Presents the schematic editor's workspace: it paints the sheet and takes the user's input. One
 * ArrowPathBuilder holds the shared viewport state, read by ScaleHelper for unit-to-pixel mapping
 * and by WorkspaceTouchHandler. Touches go to GestureHandler, which calls back this view's
 * GestureListener methods, and each callback forwards to the touch handler. A fling is animated by
 * DualScroller, with flingStep posted once per frame until both axes finish. setActivity must be
 * called before the tools need the activity, and release when the activity goes.
 */
package ru.cydatec.schematicdemo.workspace.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.activity.AbsEditorActivity;
import unnamed.ArrowPathBuilder;
import unnamed.AxisScroller;
import unnamed.BaseShape;
import unnamed.DrawingSettings;
import unnamed.DualScroller;
import unnamed.GestureHandler;
import unnamed.GestureListener;
import unnamed.GuideLine;
import unnamed.ScaleHelper;
import unnamed.SchematicUtils;
import unnamed.ShapeEditor;
import unnamed.StatusBar;
import unnamed.WorkspaceTouchHandler;

/**
 * The editor's drawing area. It draws the sheet, grid, shapes, rulers, scroll bars and status
 * line, and hands touch gestures and the back and menu keys to the WorkspaceTouchHandler. The
 * rulers take a band of host.margin pixels at the left and top; the rest is the viewport.
 */
public final class WorkspaceView extends View implements GestureListener {
    private final ArrowPathBuilder host;
    private final ScaleHelper metrics;
    private final WorkspaceTouchHandler touchHandler;
    private final GestureHandler gestureHandler;
    private final DualScroller scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat rulerLabel = new DecimalFormat("0.#");
    /**
     * Reused for the sheet rectangle on every draw to avoid allocating during drawing.
     */
    private final RectF rect = new RectF();
    /**
     * Set when the first scroll of a gesture pans the workspace, so only such a gesture flings.
     */
    private boolean panning = false;

    public WorkspaceView(Context context) {
        super(context);
        host = new ArrowPathBuilder(context);
        // Ruler band of 20 dp and scroll bars of 8 dp, stored on the shared host where metrics and
        // the touch handler can read them.
        host.margin = (int) (20 * host.density);
        host.scrollBarSize = (int) (8 * host.density);
        metrics = new ScaleHelper(host);
        touchHandler = new WorkspaceTouchHandler(host, metrics);
        // The sheet size, grid and snap come from the preferences from the start.
        touchHandler.applySettings();
        gestureHandler = new GestureHandler(context, this);
        scroller = new DualScroller(context);
        // Focus is needed for onKeyDown to receive the back and menu keys. onAttachedToWindow
        // requests it.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Each tool keeps its own reference to the activity, for menu updates and the popup.
     */
    public void setActivity(AbsEditorActivity activity) {
        // One weak reference is shared by the handler and its editor, so neither keeps the
        // activity from being collected.
        WeakReference ref = new WeakReference(activity);
        touchHandler.setActivityRef(ref);
        touchHandler.editor.setActivityRef(ref);
    }

    /**
     * Drops the activity and stops a fling; the shapes stay, as the view may serve the next
     * activity after a rotation.
     */
    public void release() {
        touchHandler.setActivityRef(null);
        touchHandler.editor.setActivityRef(null);
        stopFling();
    }

    public WorkspaceTouchHandler getState() {
        // Returns the same handler as getTouchHandler.
        return touchHandler;
    }

    public WorkspaceTouchHandler getTouchHandler() {
        return touchHandler;
    }

    public ArrowPathBuilder getToolSettings() {
        // The four getters below all return the one shared ArrowPathBuilder.
        return host;
    }

    public ArrowPathBuilder getViewState() {
        return host;
    }

    public ArrowPathBuilder getArrowPathBuilder() {
        return host;
    }

    public ArrowPathBuilder getWorkspace() {
        return host;
    }

    private void stopFling() {
        removeCallbacks(flingStep);
        // Marking both axes finished makes flingStep stop, even if a frame was already running.
        scroller.horizontal.finished = true;
        scroller.vertical.finished = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only one margin is taken off each dimension, because the rulers sit only at the left and
        // top. At 1080 x 1920 with density 3 the viewport is 1020 x 1860.
        host.setWidth(w - host.margin);
        host.setHeight(h - host.margin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumed, so the whole gesture keeps coming here, and the view redraws after
        // every event.
        gestureHandler.onTouch(event);
        invalidate();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (touchHandler.onKeyEvent(keyCode)) {
            invalidate();
            return true;
        }
        // Keys the handler does not take get View's default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One animation frame of a fling: both axes move on and the sheet follows.
     */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            // Reposts itself each frame until the scroller reports both axes finished.
            if (!scroller.isFinished()) {
                step(scroller.horizontal);
                step(scroller.vertical);
                // Scroll positions move the sheet through the touch handler, like a drag would.
                touchHandler.scrollTo(scroller.horizontal.current, scroller.vertical.current);
                invalidate();
                postOnAnimation(this);
            }
        }
    };

    private static void step(AxisScroller axis) {
        // Only an unfinished axis moves. When both updatePosition and update return false, the
        // axis is finished.
        if (!axis.finished && !axis.updatePosition() && !axis.update()) {
            axis.finish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DrawingSettings settings = host.settings;
        int margin = host.margin;
        float right = margin + host.viewWidth;
        float bottom = margin + host.viewHeight;
        // Grey fills everything not covered by the sheet and the rulers.
        canvas.drawColor(0xFFB0B0B0);
        canvas.save();
        // Clipping to the viewport keeps the sheet, grid, shapes and scroll bars out of the ruler
        // band. The rulers are drawn after restore so they can use it.
        canvas.clipRect(margin, margin, right, bottom);
        paint.reset();
        paint.setColor(Color.WHITE);
        rect.set(margin + metrics.toRightOffset(0), margin + metrics.toBottomOffset(0),
                margin + metrics.toRightOffset(settings.workspaceWidth), margin + metrics.toBottomOffset(settings.workspaceHeight));
        canvas.drawRect(rect, paint);
        // The grid is drawn only when one step spans at least 4 px on screen. Lines outside the
        // viewport are skipped, and lines run only across the sheet.
        if (settings.showGrid && metrics.scaleValue(host.gridSpacing) >= 4) {
            paint.setColor(0xFFDDDDDD);
            for (float x = 0; x <= settings.workspaceWidth; x += host.gridSpacing) {
                float px = margin + metrics.toRightOffset(x);
                if (px >= margin && px <= right) canvas.drawLine(px, rect.top, px, rect.bottom, paint);
            }
            for (float y = 0; y <= settings.workspaceHeight; y += host.gridSpacing) {
                float py = margin + metrics.toBottomOffset(y);
                if (py >= margin && py <= bottom) canvas.drawLine(rect.left, py, rect.right, py, paint);
            }
        }
        touchHandler.editor.renderer.draw(canvas);
        drawScrollBars(canvas, right, bottom);
        canvas.restore();
        if (settings.measureVisible) {
            drawRulers(canvas, right, bottom);
        }
    }

    /**
     * Ticks every 1, 2, 5, 10, 20, 50 ... mm, or 0.1, 0.2, 0.5, 1 ... in, whichever first lies 50 dp
     * apart, with numbers in that unit.
     */
    private void drawRulers(Canvas canvas, float right, float bottom) {
        int margin = host.margin;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xFFEEEEEE);
        canvas.drawRect(0, 0, right, margin, paint);
        canvas.drawRect(0, 0, margin, bottom, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(9 * host.density);
        // Any unit other than "mm" is inches, at 25.4 mm each, ruled from 0.1 in.
        float unit = "mm".equalsIgnoreCase(host.settings.unitOfMeasure) ? 1 : 25.4F;
        float step = unit == 1 ? 1 : 0.1F;
        for (int i = 0; metrics.scaleValue(step * unit) < 50 * host.density; i++) {
            // Multipliers 2, 2.5, 2 repeat, giving 1, 2, 5, 10, 20, 50, 100. The loop stops at the
            // first step that is at least 50 dp on screen.
            step *= i % 3 == 1 ? 2.5F : 2;
        }
        for (float x = 0; x <= host.settings.workspaceWidth; x += step * unit) {
            float px = margin + metrics.toRightOffset(x);
            if (px < margin || px > right) continue;
            // Ticks fill the inner half of the band, and labels sit beside them in the outer half.
            canvas.drawLine(px, margin / 2f, px, margin, paint);
            canvas.drawText(rulerLabel.format(x / unit), px + 2, margin / 2f, paint);
        }
        for (float y = 0; y <= host.settings.workspaceHeight; y += step * unit) {
            float py = margin + metrics.toBottomOffset(y);
            if (py < margin || py > bottom) continue;
            canvas.drawLine(margin / 2f, py, margin, py, paint);
            canvas.drawText(rulerLabel.format(y / unit), 1, py - 2, paint);
        }
    }

    /**
     * The bars run along the right and bottom edges of the viewport; the thumb shows the visible
     * part of the sheet and darkens while the finger is on its bar.
     */
    private void drawScrollBars(Canvas canvas, float right, float bottom) {
        StatusBar status = touchHandler.statusBar;
        int margin = host.margin;
        int size = host.scrollBarSize;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(11 * host.density);
        // The status line sits at the bottom left of the viewport, just above the horizontal bar.
        canvas.drawText(String.format(status.label, status.unitLabel), margin + 4 * host.density, bottom - size - 4 * host.density, paint);
        if (touchHandler.canScrollVertically()) {
            // The track is shortened by the bar size so the two bars do not overlap in the corner.
            // With viewHeight 1000, size 24, maxScrollY 1000 and scrollY 500, the track is 976 and
            // content 2000. The thumb starts 244 below the top and is 488 long. At scrollY 1000 it
            // ends at 976, the end of the track.
            float track = host.viewHeight - size;
            float content = host.viewHeight + touchHandler.getMaxScrollY();
            float top = margin + track * touchHandler.getScrollY() / content;
            paint.setColor(status.hoveringVertical ? 0xFF505050 : 0x80808080);
            canvas.drawRect(right - size, top, right, top + track * host.viewHeight / content, paint);
        }
        if (touchHandler.canScrollHorizontally()) {
            float track = host.viewWidth - size;
            float content = host.viewWidth + touchHandler.getMaxScrollX();
            float left = margin + track * touchHandler.getScrollX() / content;
            paint.setColor(status.hoveringHorizontal ? 0xFF505050 : 0x80808080);
            canvas.drawRect(left, bottom - size, left + track * host.viewWidth / content, bottom, paint);
        }
    }

    /**
     * The finger went up (or the gesture was cancelled): a drag snaps and ends, a rectangle
     * selection selects, and the scroll bars stop hovering.
     */
    @Override
    public void onGestureEnd(MotionEvent e) {
        ShapeEditor editor = touchHandler.editor;
        // A pending drag is applied before the rectangle selection is taken.
        editor.applyTransform();
        if (editor.guide.visible) {
            selectInGuide(editor);
        }
        touchHandler.statusBar.hoveringHorizontal = false;
        touchHandler.statusBar.hoveringVertical = false;
        invalidate();
    }

    /**
     * Left to right selects the shapes wholly inside the rectangle, right to left also those it
     * crosses. The mode follows the selection as when pasting: 9 for several, the shape's own
     * type for one.
     */
    private static void selectInGuide(ShapeEditor editor) {
        GuideLine guide = editor.guide;
        // Hidden first, so the rectangle disappears even when it caught nothing.
        guide.visible = false;
        RectF area = new RectF(guide.startPoint.getX(), guide.startPoint.getY(),
                guide.endPoint.getX(), guide.endPoint.getY());
        // Dragging up or to the left gives reversed corners, and sort orders them so
        // contains-tests work.
        area.sort();
        boolean inside = guide.getOrientation() == 1;
        List hits = new ArrayList();
        for (int i = 0, size = editor.shapes.size(); i < size; i++) {
            BaseShape shape = (BaseShape) editor.shapes.get(i);
            if (inside ? SchematicUtils.boundingBoxInside(shape, area) : SchematicUtils.intersectBoundingBox(shape, area)) {
                hits.add(shape);
            }
        }
        // When no shape is hit, the earlier selection and mode stay as they were.
        if (!hits.isEmpty()) {
            editor.selectAll(hits);
            editor.setMode(editor.hasMultipleSelected() ? 9 : editor.getFirstSelected().shapeId);
        }
    }

    /** Touch down. */
    @Override
    public boolean onDown(MotionEvent e) {
        // A touch catches a moving sheet where it is.
        stopFling();
        panning = false;
        return touchHandler.onTouchDown(e);
    }

    /** First scroll of a gesture: the handler accepts it or not. */
    @Override
    public boolean onScrollStart(MotionEvent start) {
        boolean accepted = touchHandler.onTouchDrag(start);
        ShapeEditor editor = touchHandler.editor;
        // Only a plain pan counts. A gesture taken by the handler's scrolling, by a rectangle
        // selection or by a pending shape transform does not fling.
        panning = accepted && !touchHandler.scrolling && !editor.rectSelection && !editor.hasPendingTransform();
        return accepted;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent previous, MotionEvent current, float dx, float dy) {
        return touchHandler.onTouchMove(start, previous, current, dx, dy);
    }

    /** A confirmed single tap. */
    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean handled = touchHandler.onTouchUp(e);
        invalidate();
        return handled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean handled = touchHandler.onTouchTap(e);
        invalidate();
        return handled;
    }

    /** A long press. */
    @Override
    public void onLongPress() {
        // Opens the touch handler's selection popup.
        touchHandler.showSelectionPopup();
    }

    /**
     * The handler rounds the zoom to two decimals; until a pinch changes it, the detector keeps
     * adding up the factor.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float before = host.zoom;
        touchHandler.zoomAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        invalidate();
        // For example, zoom 1.00 times factor 1.003 still rounds to 1.00, so false is returned and
        // the factor keeps growing. Once it reaches about 1.005 the zoom becomes 1.01 and true
        // restarts the count.
        return host.zoom != before;
    }

    /** A fling, with the velocities in pixels per second. */
    @Override
    public boolean onFling(MotionEvent start, float velocityX, float velocityY) {
        if (!panning) {
            return false;
        }
        // Velocity is negated because a finger moving right lowers the scroll offset. Positions
        // are kept between 0 and the maximum scroll, truncated to ints.
        scroller.horizontal.fling((int) touchHandler.getScrollX(), (int) -velocityX, 0, (int) touchHandler.getMaxScrollX(), 0);
        scroller.vertical.fling((int) touchHandler.getScrollY(), (int) -velocityY, 0, (int) touchHandler.getMaxScrollY(), 0);
        postOnAnimation(flingStep);
        return true;
    }
}
