/*
 * Routes key presses and touch gestures on a schematic workspace either to scrolling or to shape
 * editing. Touch-down first checks the raw point against the scroll bars and sets scrolling;
 * otherwise it picks a drag action for the current selection and stores it in editor.dragState.
 * Later move events scroll, grow the rectangle-selection guide, or pass the drag to the editor.
 * Touch-up drops clipboard shapes, creates shapes, adds or removes points, or selects a shape.
 * Scrolling and zooming keep host.leftOffset and host.topOffset in workspace units, clamped
 * against pixel limits built from workspace size, zoom, scroll bar size and view size.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.math.BigDecimal;
import java.util.List;

import ru.cydatec.schematicdemo.activity.AbsEditorActivity;

public final class WorkspaceTouchHandler extends BaseEditorTool {
    
    /**
     * Set on every touch-down when the press lands on a scroll bar, then read by onTouchMove for
     * the rest of the gesture.
     */
    public boolean scrolling;
    /**
     * Its hovering flags are refreshed on each touch-down, and applySettings replaces its
     * unitLabel.
     */
    public StatusBar statusBar;
    /**
     * Holds the selection, mode, dragState, clipboard and guide that every touch handler here
     * reads and changes.
     */
    public ShapeEditor editor;

    public WorkspaceTouchHandler(ArrowPathBuilder host, ScaleHelper metrics) {
        super(host, metrics);
        this.scrolling = false;
        this.statusBar = new StatusBar(this.host, this.metrics);
        this.statusBar.label = this.getString(ru.cydatec.schematicdemo.R.string.workspace_status);
        this.editor = new ShapeEditor(this.host, this.metrics);
        // updateTolerance is also called after each accepted zoom in zoomAt, so the hit-test
        // tolerance is refreshed whenever this class changes the zoom.
        this.editor.updateTolerance();
    }

    /**
     * Returns true only for the back key, and only when consumeEditorChanges found something to
     * drop. The menu key shows the popup but still returns false.
     */
    public final boolean onKeyEvent(int keyCode) {
        switch(keyCode) {
        // back key
        case KeyEvent.KEYCODE_BACK:
            // When nothing was consumed, execution falls through to return false, so the caller
            // can still handle back itself.
            if (this.consumeEditorChanges()) {
                return true;
            }
            break;
        // menu key
        case KeyEvent.KEYCODE_MENU:
            this.showSelectionPopup();
            break;
        default:
            break;
        }

        return false;
    }

    /**
     * Returns true when the press is on a scroll bar, or when the editor reports a pending
     * transform after dragState is set. Scroll bars are tested on raw view coordinates, while
     * shapes are tested on coordinates converted by metrics.toLeft/toTop.
     */
    public final boolean onTouchDown(MotionEvent event) {
        int scrollBar = this.scrollBarAt(event);
        // scrollBarAt gives 1 for the vertical bar, -1 for the horizontal bar and 0 elsewhere, so
        // each hovering flag is set only for its own bar.
        this.scrolling = scrollBar != 0;
        this.statusBar.hoveringHorizontal = scrollBar == -1;
        this.statusBar.hoveringVertical = scrollBar == 1;
        if(!this.scrolling) {
            float x = this.metrics.toLeft(event.getX());
            float y = this.metrics.toTop(event.getY());
            boolean handled;
            if (this.editor.hasSelection() && !this.host.isOffCanvas(x, y)) {
                if (this.editor.hasMultipleSelected()) {
                    List shapes = this.editor.selectedShapes;
                    // The selection is hit-tested with twice the editor tolerance. For example, a
                    // tolerance of 5 gives a range of 10.
                    float range = 2.0F * this.editor.tolerance;
                    int size = shapes.size();
                    AnchorPoint action = null;
                    for (int i = 0; i < size; i++) {
                        // The first selected shape that is hit ends the loop. The anchor is always
                        // taken from the left-top of the whole selection, not from the shape that
                        // was hit.
                        if (((BaseShape) shapes.get(i)).hitTest(x, y, range)) {
                            // move the whole selection, anchored at its left-top corner
                            CanvasObject leftTop = SchematicUtils.getLeftTop(shapes);
                            action = new AnchorPoint(3);
                            // The anchor stores the offset from the touch point to the left-top
                            // corner, so the group keeps its place under the finger. With the
                            // left-top at (10,20) and a touch at (15,30), the anchor is (-5,-10).
                            action.anchorX = leftTop.getX() - x;
                            action.anchorY = leftTop.getY() - y;
                            action.attach(leftTop, -17613);
                            break;
                        }
                    }
                    // With no hit, an empty action is stored, so dragState is always replaced
                    // on touch-down.
                    if (action == null) {
                        action = SchematicUtils.getEmptyShapeAction();
                    }
                    this.editor.dragState = action;
                } else {
                    // With exactly one shape selected, its shapeId chooses which drag action can
                    // start, and every branch assigns action.
                    BaseShape shape = this.editor.getFirstSelected();
                    float tolerance = this.editor.tolerance;
                    AnchorPoint action;
                    switch (shape.shapeId) {
                    case 0:
                    case 7:
                    case 8:
                        // Ids 0, 7 and 8 offer only a whole-shape move, and only when the body is
                        // hit within twice the tolerance.
                        action = shape.hitTest(x, y, tolerance * 2.0F) ? SchematicUtils.getMoveShapeAction(shape, x, y) : SchematicUtils.getEmptyShapeAction();
                        break;
                    case 1:
                    case 2:
                    case 6: {
                        StrokedShape polyShape = (StrokedShape) shape;
                        float range = tolerance * 2.0F;
                        // The body must be hit first. Only then does a node within range turn the
                        // move into a vertex move.
                        if (polyShape.hitTest(x, y, range)) {
                            CanvasObject node = polyShape.findPointNear(x, y, range);
                            action = node != null ? SchematicUtils.getMoveVertexShapeAction(node)
                                    : SchematicUtils.getMoveShapeAction(polyShape, x, y);
                            break;
                        }
                        action = SchematicUtils.getEmptyShapeAction();
                        break;
                    }
                    case 3: {
                        BezierShape line = (BezierShape) shape;
                        float range = tolerance * 2.0F;
                        // For a line, nodes are tested before the body, so an end node inside the
                        // range is caught even when hitTest fails.
                        CanvasObject node = line.findPointNear(x, y, range);
                        action = node != null ? SchematicUtils.getMoveVertexShapeAction(node)
                                : line.hitTest(x, y, range) ? SchematicUtils.getMoveShapeAction(line, x, y) : SchematicUtils.getEmptyShapeAction();
                        break;
                    }
                    case 4: {
                        ArcShape arc = (ArcShape) shape;
                        float range = tolerance * 2.0F;
                        // The bounding box, widened by range, gates every test. Inside it, the
                        // order is node, handleB, handleA, then body, and the first match wins. If
                        // both handles are in range, handleB is taken.
                        if (SchematicUtils.boundingBoxContains(arc, x, y, range)) {
                            CanvasObject node = arc.findPointNear(x, y, range);
                            if (node != null) {
                                action = SchematicUtils.getMoveVertexShapeAction(node);
                                break;
                            }
                            if (SchematicUtils.isPointNearNode(arc.handleB, x, y, range)) {
                                action = SchematicUtils.getSetArcAngleShapeAction(arc.handleB, 5);
                                break;
                            }
                            if (SchematicUtils.isPointNearNode(arc.handleA, x, y, range)) {
                                action = SchematicUtils.getSetArcAngleShapeAction(arc.handleA, 4);
                                break;
                            }
                            if (arc.hitTest(x, y, range)) {
                                action = SchematicUtils.getMoveShapeAction(arc, x, y);
                                break;
                            }
                        }
                        action = SchematicUtils.getEmptyShapeAction();
                        break;
                    }
                    case 5: {
                        OvalShape ellipse = (OvalShape) shape;
                        float range = tolerance * 2.0F;
                        // Same gate as the arc, but an oval has no angle handles: a node near the
                        // touch point wins over a body hit.
                        if (SchematicUtils.boundingBoxContains(ellipse, x, y, range)) {
                            CanvasObject node = ellipse.findPointNear(x, y, range);
                            if (node != null) {
                                action = SchematicUtils.getMoveVertexShapeAction(node);
                                break;
                            }
                            if (ellipse.hitTest(x, y, range)) {
                                action = SchematicUtils.getMoveShapeAction(ellipse, x, y);
                                break;
                            }
                        }
                        action = SchematicUtils.getEmptyShapeAction();
                        break;
                    }
                    default:
                        action = SchematicUtils.getEmptyShapeAction();
                        break;
                    }
                    this.editor.dragState = action;
                }
                // The result comes only from hasPendingTransform, read after dragState has been
                // replaced. It does not depend directly on whether a shape was hit.
                handled = this.editor.hasPendingTransform();
            } else {
                // With no selection, or a touch off the canvas, dragState is left unchanged and
                // the touch is not handled.
                handled = false;
            }
            if(!handled) {
                return false;
            }
        }

        return true;
    }

    public final boolean onTouchTap(MotionEvent event) {
        float x = this.metrics.toLeft(event.getX());
        float y = this.metrics.toTop(event.getY());
        // Because && binds tighter than ||, the test reads (a mode is set and the tap misses the
        // selection) or the clipboard is active. Only then are editor changes dropped, and the
        // method returns whether anything was dropped.
        return !this.editor.isNoMode() && !this.editor.isSelectedAt(x, y) || this.editor.clipboard.isActive()?this.consumeEditorChanges():false;
    }

    /**
     * A drag only starts the drag tracker when the editor is in rectangle selection and no transform is pending or
     * active. It returns false only inside the border.
     */
    public final boolean onTouchDrag(MotionEvent event) {
        boolean handled = true;
        // While a transform is pending or the clipboard is active, the drag is left alone and
        // reported as handled.
        if(!this.editor.hasPendingTransform() && !this.editor.clipboard.isActive()) {
            float x = this.metrics.toLeft(event.getX());
            float y = this.metrics.toTop(event.getY());
            if (this.host.isOffCanvas(x, y)) {
                handled = false;
            } else if (this.editor.rectSelection) {
                GuideLine dragTracker = this.editor.guide;
                // The start point and the current point of the guide both become the touch point,
                // and later onTouchMove calls move only the current point.
                dragTracker.startPoint.setPosition(x, y);
                dragTracker.visible = true;
                this.editor.guide.moveTo(x, y);
            }
        }
        return handled;
    }

    /**
     * Scrolling takes priority. After that, rectangle selection feeds the current point to the drag
     * tracker, and otherwise a pending transform gets the drag or the view scrolls.
     */
    public final boolean onTouchMove(MotionEvent start, MotionEvent previous, MotionEvent current, float dx, float dy) {
        boolean handled;
        if(this.scrolling) {
            // The scroll bar is chosen from the gesture's start position, not the current finger
            // position, so a drag that leaves the bar keeps scrolling it.
            handled = this.handleScrollBarTouch(start.getX(), start.getY(), dx, dy);
        } else if(this.editor.rectSelection) {
            float x = this.metrics.toLeft(current.getX());
            float y = this.metrics.toTop(current.getY());
            this.editor.guide.moveTo(x, y);
            handled = true;
        } else {
            // Without a pending transform, a move on the canvas falls back to
            // handleScrollBarTouch. Outside both bars this pans the view.
            handled = this.editor.hasPendingTransform()?this.editor.handleDrag(previous, current):this.handleScrollBarTouch(start.getX(), start.getY(), dx, dy);
        }

        return handled;
    }

    public final boolean onTouchUp(MotionEvent event) {
        // Snapped coordinates, axis 0 for x and 1 for y, are used to place things. The unsnapped
        // toLeft/toTop coordinates below are used for hit tests.
        float snappedX = this.metrics.snapConvert(event.getX(), 0);
        float snappedY = this.metrics.snapConvert(event.getY(), 1);
        boolean handled;
        // The off-canvas check uses the snapped point, so a release whose snapped point falls off
        // the canvas does nothing and returns false.
        if(!this.host.isOffCanvas(snappedX, snappedY)) {
            if(this.editor.clipboard.isActive()) {
                // drop the pending shapes at the touch point
                ShapeEditor shapeEditor = this.editor;
                shapeEditor.selectAll(shapeEditor.clipboard.shapes);
                // The mode becomes 9 for a multiple selection, the shape's own id for a single
                // one, and -1 when the clipboard held nothing.
                shapeEditor.setMode(shapeEditor.hasSelection() ? shapeEditor.hasMultipleSelected() ? 9 : shapeEditor.getFirstSelected().shapeId : -1);
                CanvasObject leftTop = SchematicUtils.getLeftTop(shapeEditor.selectedShapes);
                int size = shapeEditor.selectedShapes.size();
                for (int i = 0; i < size; i++) {
                    BaseShape shape = (BaseShape) shapeEditor.selectedShapes.get(i);
                    // Each shape is shifted so the group's left-top lands on the snapped point
                    // while the spacing between shapes is kept. With the left-top at (10,10), a
                    // shape at (30,15) and a snapped point at (100,50), the shape moves to
                    // (120,55).
                    shape.moveTo(snappedX - leftTop.getX() + shape.getX(), snappedY - leftTop.getY() + shape.getY());
                }
                // Clearing the clipboard here stops the next touch-up from dropping the same
                // shapes again.
                shapeEditor.clipboard.clear();
                this.invalidateMenu();
                return true;
            }

            // In a drawing mode with nothing selected, a release creates a new shape at the
            // snapped point.
            if(!this.editor.isNoMode() && !this.editor.hasSelection()) {
                this.invalidateMenu();
                handled = this.editor.createShapeAt(snappedX, snappedY);
            } else {
                float x = this.metrics.toLeft(event.getX());
                float y = this.metrics.toTop(event.getY());
                if(!this.host.isOffCanvas(x, y)) {
                    if(this.editor.hasSelectionInMode()) {
                        this.invalidateMenu();
                        ShapeEditor shapeEditor = this.editor;
                        switch (shapeEditor.mode) {
                        // In mode 0, any selection is dropped before a new shape is created.
                        case 0:
                            shapeEditor.clearSelection();
                            handled = shapeEditor.createShapeAt(snappedX, snappedY);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6: {
                            StrokedShape polyShape = (StrokedShape) shapeEditor.getFirstSelected();
                            // Here the plain tolerance is used, not the doubled range used on
                            // touch-down. A node near the point is removed, and otherwise a point
                            // is added.
                            CanvasObject node = polyShape.findPointNear(x, y, shapeEditor.tolerance);
                            if (node == null) {
                                if (polyShape.canAddPoint()) {
                                    Point2D middle = null;
                                    int index = 0;
                                    if (this.preferences.isShowPossibleVerticesOnLines() && polyShape.hasMultiplePoints() && polyShape.canInsertOnEdges()) {
                                        // Edges no longer than three tolerances get no midpoint
                                        // candidate. For example, a tolerance of 4 skips edges of
                                        // 12 or less.
                                        float minLength = 3.0F * shapeEditor.tolerance;
                                        List points = polyShape.getPoints();
                                        int size = points.size();
                                        // closed shapes also have a segment from the last point back to the first
                                        int extra = polyShape.shapeId == 2 ? 1 : 0;
                                        // When a midpoint is hit, index is i, so the new point
                                        // goes between points i-1 and i. For the closing edge, i
                                        // equals size and the point is appended.
                                        for (int i = 1; i < size + extra; i++) {
                                            Point2D start = (Point2D) points.get(i - 1);
                                            Point2D end;
                                            if (i == size) {
                                                end = (Point2D) points.get(0);
                                            } else {
                                                end = (Point2D) points.get(i);
                                            }
                                            if (SchematicUtils.getDistance(start, end) > minLength) {
                                                Point2D candidate = SchematicUtils.getMiddle(start, end);
                                                // A candidate is accepted inside a square of
                                                // ±tolerance around the midpoint. A midpoint at
                                                // (50,50) with tolerance 4 accepts x and y from 46
                                                // to 54.
                                                if (x >= candidate.getX() - shapeEditor.tolerance && x <= candidate.getX() + shapeEditor.tolerance
                                                        && y >= candidate.getY() - shapeEditor.tolerance && y <= candidate.getY() + shapeEditor.tolerance) {
                                                    middle = candidate;
                                                    index = i;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // When no edge midpoint is hit, the snapped touch point is
                                    // appended after the last point.
                                    if (middle == null) {
                                        middle = new Point2D();
                                        middle.setPosition(snappedX, snappedY);
                                        index = polyShape.getPoints().size();
                                    }
                                    polyShape.insertPoint(index, ShapeCopier.pointAt(middle.getX(), middle.getY()));
                                    handled = true;
                                    break;
                                }
                            } else if (polyShape.canRemovePoint()) {
                                polyShape.removePoint(node);
                                handled = true;
                                break;
                            }
                            // Reached when a point could neither be added nor removed, so the
                            // release is reported as not handled.
                            handled = false;
                            break;
                        }
                        default:
                            handled = false;
                            break;
                        }
                    } else {
                        // With several shapes selected, a release outside the editing modes
                        // selects nothing and returns false.
                        if(!this.editor.hasMultipleSelected()) {
                            ShapeEditor shapeEditor = this.editor;
                            boolean selected = false;
                            if (!shapeEditor.isSelectedAt(x, y)) {
                                // pick the topmost shape under the touch point
                                for (int i = shapeEditor.shapes.size() - 1; i >= 0; i--) {
                                    BaseShape shape = (BaseShape) shapeEditor.shapes.get(i);
                                    if (shape.hitTest(x, y, shapeEditor.tolerance)) {
                                        shapeEditor.select(shape);
                                        shapeEditor.setMode(shape.shapeId);
                                        selected = true;
                                        break;
                                    }
                                }
                            }
                            if (selected) {
                                return true;
                            }
                        }

                        handled = false;
                    }
                } else {
                    handled = false;
                }
            }
        } else {
            handled = false;
        }

        return handled;
    }

    public final ScaleHelper getCoordinateMapper() {
        return this.metrics;
    }

    /**
     * Copies the preferences into the shared state. A unit of "in", in any letter case, shows the
     * inches label, and every other value shows millimeters.
     */
    public final void applySettings() {
        String unit = this.preferences.getUnitOfMeasure();
        this.state.setUnitOfMeasure(unit);
        if("in".equalsIgnoreCase(unit)) {
            this.statusBar.unitLabel = this.getString(ru.cydatec.schematicdemo.R.string.inches);
        } else {
            this.statusBar.unitLabel = this.getString(ru.cydatec.schematicdemo.R.string.millimeters);
        }

        float gridSpacing = this.preferences.getGridSpacing();
        this.state.gridSpacing = gridSpacing;
        this.state.showGrid = this.preferences.isShowGrid();
        this.state.measureVisible = this.preferences.isMeasureVisible();
        this.state.adaptiveGrid = this.preferences.isAdaptiveGrid();
        this.state.snapToGrid = this.preferences.isSnapToGrid();
        float workspaceWidth = this.preferences.getWorkspaceWidth();
        // When the workspace width changes, the horizontal offset is reset so an old scroll
        // position is not applied to a different size.
        if(this.state.workspaceWidth != workspaceWidth) {
            this.host.leftOffset = 0.0F;
        }

        this.state.workspaceWidth = workspaceWidth;
        float workspaceHeight = this.preferences.getWorkspaceHeight();
        if(this.state.workspaceHeight != workspaceHeight) {
            this.host.topOffset = 0.0F;
        }

        this.state.workspaceHeight = workspaceHeight;
        this.state.orientation = this.preferences.getOrientation();
        // Setting the zoom to its current value reapplies it after the workspace size and
        // orientation have been updated.
        this.host.setZoom(this.host.zoom);
    }

    // 1 for the vertical scroll bar, -1 for the horizontal one, 0 elsewhere
    public final int scrollBarAt(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean onVerticalBar = x >= (float)(this.host.viewWidth - this.host.scrollBarSize + this.host.margin) && x <= (float)(this.host.viewWidth + this.host.margin) && y >= (float)this.host.margin && y <= (float)(this.host.viewHeight - this.host.scrollBarSize + this.host.margin);
        boolean onHorizontalBar = y >= (float)(this.host.viewHeight - this.host.scrollBarSize + this.host.margin) && y <= (float)(this.host.viewHeight + this.host.margin) && x >= (float)this.host.margin && x <= (float)(this.host.viewWidth - this.host.scrollBarSize + this.host.margin);
        return onVerticalBar?1:(onHorizontalBar?-1:0);
    }

    /**
     * Uses the same bar bounds as scrollBarAt and always returns true.
     */
    private boolean handleScrollBarTouch(float touchX, float touchY, float dx, float dy) {
        if(touchX >= (float)(this.host.viewWidth - this.host.scrollBarSize + this.host.margin) && touchX <= (float)(this.host.viewWidth + this.host.margin) && touchY >= (float)this.host.margin && touchY <= (float)(this.host.viewHeight - this.host.scrollBarSize + this.host.margin)) {
            // A bar drag moves content by the ratio of workspace pixels to view pixels, in the
            // opposite sign to the finger. With a 2000 px workspace in a 1000 px view, dy of 10
            // scrolls by -2 * toUnits(10).
            float ratio = this.toPixels(this.state.workspaceHeight) / (float)this.host.viewHeight;
            this.scrollBy(0.0F, -ratio * this.toUnits(dy));
        } else if(touchY >= (float)(this.host.viewHeight - this.host.scrollBarSize + this.host.margin) && touchY <= (float)(this.host.viewHeight + this.host.margin) && touchX >= (float)this.host.margin && touchX <= (float)(this.host.viewWidth - this.host.scrollBarSize + this.host.margin)) {
            float ratio = this.toPixels(this.state.workspaceWidth) / (float)this.host.viewWidth;
            this.scrollBy(-ratio * this.toUnits(dx), 0.0F);
        } else {
            // Outside both bars, the finger delta is converted to units and divided by zoom, so at
            // zoom 2 the content moves half as many units.
            this.scrollBy(this.toUnits(dx) / this.host.zoom, this.toUnits(dy) / this.host.zoom);
        }

        return true;
    }

    /**
     * The pending transform, the rectangle selection flag and the back handling are all reset on every call.
     * Both flags are read before being cleared, so the result reports whether any of the three had
     * something to drop.
     */
    private boolean consumeEditorChanges() {
        boolean pendingActive = this.editor.clipboard.isActive();
        this.editor.clipboard.clear();
        boolean wasRectSelection = this.editor.rectSelection;
        this.editor.rectSelection = false;
        // handleBack is called last, after the clipboard and the rectangle-selection flag are
        // already cleared.
        boolean backHandled = this.editor.handleBack();
        if(pendingActive || backHandled || wasRectSelection) {
            this.invalidateMenu();
            return true;
        } else {
            return false;
        }
    }

    /**
     * host.leftOffset/topOffset are in workspace units, while getScrollX/Y and the maxima are
     * scaled pixels. Each axis is clamped to [0, max], and an axis that cannot scroll is held at
     * zero.
     */
    public final void scrollBy(float dx, float dy) {
        if(this.canScrollHorizontally()) {
            this.host.leftOffset += dx;
            if(this.host.leftOffset <= 0.0F) {
                this.host.leftOffset = 0.0F;
            } else if(this.getScrollX() >= this.getMaxScrollX()) {
                // The pixel maximum is converted back to units. For example, 1000 px × scale 2,
                // plus a 20 px bar, minus an 800 px view gives 1220 px, so leftOffset becomes
                // toUnits(610).
                float viewWidth = this.toPixels(this.state.workspaceWidth) * this.host.zoom;
                this.host.leftOffset = this.toUnits((viewWidth + (float)this.host.scrollBarSize - (float)this.host.viewWidth) / this.host.zoom);
            }
        } else {
            // An axis whose scaled workspace fits in the view is held at zero.
            this.host.leftOffset = 0.0F;
        }

        if(this.canScrollVertically()) {
            this.host.topOffset += dy;
            if(this.host.topOffset <= 0.0F) {
                this.host.topOffset = 0.0F;
            } else if(this.getScrollY() >= this.getMaxScrollY()) {
                // Mirrors the horizontal clamp, using workspace height and view height.
                float viewHeight = this.toPixels(this.state.workspaceHeight) * this.host.zoom;
                this.host.topOffset = this.toUnits((viewHeight + (float)this.host.scrollBarSize - (float)this.host.viewHeight) / this.host.zoom);
            }
        } else {
            this.host.topOffset = 0.0F;
        }

    }

    /**
     * The product of the current zoom and the scale is rounded half-up to two decimals. For
     * example, 1.0 × 1.057 becomes 1.06. BigDecimal.valueOf throws NumberFormatException for NaN
     * or infinite input, and the catch then keeps the current zoom.
     */
    public final void zoomAt(float scale, float focusX, float focusY) {
        float newScale;
        try {
            BigDecimal currentDecimal = BigDecimal.valueOf(this.host.zoom * scale);
            BigDecimal scaledDecimal = currentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            newScale = scaledDecimal.floatValue();
        } catch (NumberFormatException ex) {
            newScale = this.host.zoom;
        }

        // A result outside 0.15 to 6.0 is ignored completely: zoom, tolerance and offsets stay as
        // they were.
        if (newScale >= 0.15F && newScale <= 6.0F) {
            this.host.setZoom(newScale);
            this.editor.updateTolerance();
            float workspaceWidthScaled = this.toPixels(this.state.workspaceWidth) * this.host.zoom + this.host.margin;
            // A ratio above 1 means the scaled workspace plus margin is smaller than the view, and
            // the offset on that axis is forced to zero.
            float viewWidthRatio = this.host.viewWidth / workspaceWidthScaled;
            float workspaceHeightScaled = this.toPixels(this.state.workspaceHeight) * this.host.zoom + this.host.margin;
            float viewHeightRatio = this.host.viewHeight / workspaceHeightScaled;
            // The focus point's shift, focus × scale - focus, is converted to units and divided by
            // the new zoom. It uses the requested scale, not the rounded one. With focusX 400 and
            // scale 1.1, the shift is 40 px before conversion.
            this.host.leftOffset += this.toUnits(focusX * scale - focusX) / this.host.zoom;
            if (this.host.leftOffset <= 0.0F || viewWidthRatio > 1.0F) {
                this.host.leftOffset = 0.0F;
            } else if (this.getScrollX() >= this.getMaxScrollX()) {
                float scaledWorkspaceWidth = this.toPixels(this.state.workspaceWidth) * this.host.zoom;
                this.host.leftOffset = this.toUnits((scaledWorkspaceWidth + (float)this.host.scrollBarSize - (float)this.host.viewWidth) / this.host.zoom);
            }

            // Same adjustment and clamping on the vertical axis, using focusY and the height
            // ratio.
            this.host.topOffset += this.toUnits(focusY * scale - focusY) / this.host.zoom;
            if (this.host.topOffset <= 0.0F || viewHeightRatio > 1.0F) {
                this.host.topOffset = 0.0F;
            } else if (this.getScrollY() >= this.getMaxScrollY()) {
                float scaledWorkspaceHeight = this.toPixels(this.state.workspaceHeight) * this.host.zoom;
                this.host.topOffset = this.toUnits((scaledWorkspaceHeight + (float)this.host.scrollBarSize - (float)this.host.viewHeight) / this.host.zoom);
            }
        }
    }

    public final void scrollTo(float x, float y) {
        // Takes scaled pixels and mirrors getScrollX/getScrollY: divide by zoom, then convert to
        // units.
        this.host.setOffset(this.toUnits(x / this.host.zoom), this.toUnits(y / this.host.zoom));
    }

    public final boolean canScrollHorizontally() {
        // True when the scaled workspace is wider than the view minus the bar. A 1000 px workspace
        // at zoom 0.7 is 700 px, against 800 - 20 = 780, so it cannot scroll.
        return this.toPixels(this.state.workspaceWidth) * this.host.zoom > (float)(this.host.viewWidth - this.host.scrollBarSize);
    }

    public final boolean canScrollVertically() {
        return this.toPixels(this.state.workspaceHeight) * this.host.zoom > (float)(this.host.viewHeight - this.host.scrollBarSize);
    }

    public final float getScrollX() {
        return this.toPixels(this.host.leftOffset) * this.host.zoom;
    }

    public final float getScrollY() {
        return this.toPixels(this.host.topOffset) * this.host.zoom;
    }

    public final float getMaxScrollX() {
        // Floored at zero, so a workspace smaller than the view never gives a negative maximum.
        return Math.max(0.0F, this.toPixels(this.state.workspaceWidth) * this.host.zoom + (float)this.host.scrollBarSize - (float)this.host.viewWidth);
    }

    public final float getMaxScrollY() {
        return Math.max(0.0F, this.toPixels(this.state.workspaceHeight) * this.host.zoom + (float)this.host.scrollBarSize - (float)this.host.viewHeight);
    }

    /**
     * Does nothing without a selection. The popup rectangle is the selection's bounding box
     * converted to view offsets, shifted by margin and truncated to int.
     */
    public final void showSelectionPopup() {
        if(this.editor.hasSelection()) {
            boolean singleSelection = this.editor.hasSingleSelection();
            RectF bounds = SchematicUtils.getBoundingBox(this.editor.selectedShapes).getRect();
            Rect rect = new Rect();
            rect.left = (int)(this.metrics.toRightOffset(bounds.left) + (float)this.host.margin);
            rect.right = (int)(this.metrics.toRightOffset(bounds.right) + (float)this.host.margin);
            rect.top = (int)(this.metrics.toBottomOffset(bounds.top) + (float)this.host.margin);
            rect.bottom = (int)(this.metrics.toBottomOffset(bounds.bottom) + (float)this.host.margin);
            // Both the reference and the activity it returns are checked for null before the menu
            // is shown.
            if (this.activityRef != null) {
                AbsEditorActivity activity = (AbsEditorActivity) this.activityRef.get();
                if (activity != null) {
                    activity.showShapePopupMenu(rect, singleSelection);
                }
            }
        }
    }
}
