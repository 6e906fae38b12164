/*
 * Holds the drawing's shape list and the current selection, and turns the editor's mode, taps and
 * drags into edits of them. The constructor hands both lists, and the guide, to a
 * SelectionRenderer by reference, so every change shows on the next draw. A tap in a creation mode
 * (0 to 8) goes through createShapeAt, which builds a shape or reuses a point and selects it. A
 * gesture is handled in two steps: handleDrag moves shapes, vertices or arc angles according to
 * dragState while the finger moves. applyTransform then snaps the result to the grid or to 45
 * degrees and resets dragState. deselect and clearSelection end the selection and can return the
 * mode to -1.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class ShapeEditor extends BaseEditorTool
{
    /**
     * -1 means no mode; 0 to 8 choose the kind of shape createShapeAt builds.
     */
    int mode = -1;
    public boolean rectSelection = false;
    float tolerance = 0;
    /**
     * When true and adding multiple objects is enabled, deselect clears the selection but keeps
     * the current mode.
     */
    public boolean deselectPending = false;
    /**
     * Set once handleDrag has moved something during the current gesture; cleared by
     * applyTransform.
     */
    private boolean dragged = false;
    /**
     * Both lists are the same objects the renderer draws from, so they are changed in place.
     */
    public final List selectedShapes = new ArrayList();
    public final List shapes = new ArrayList();
    public final ShapeCopier shapeFactory;
    public final GuideLine guide;
    public final SelectionRenderer renderer;
    /**
     * index picks the drag kind (0 none, 1 first shape, 2 one vertex, 3 whole selection, 4 and 5
     * arc angles); anchorX, anchorY and anchorNode hold its offsets and reference point.
     */
    AnchorPoint dragState;
    public final ListIndexUtils indexUtils;
    public final GroupFlipper groupFlipper;
    public final Clipboard clipboard;

    public ShapeEditor(ArrowPathBuilder host, ScaleHelper metrics)
    {
        super(host, metrics);
        shapeFactory = new ShapeCopier(preferences, metrics);
        guide = new GuideLine();
        renderer = new SelectionRenderer(host, metrics);
        renderer.shapes = shapes;
        renderer.selection = selectedShapes;
        renderer.guide = guide;
        dragState = SchematicUtils.getEmptyShapeAction();
        indexUtils = new ListIndexUtils();
        groupFlipper = new GroupFlipper();
        clipboard = new Clipboard();
    }

    private boolean hitTest(BaseShape shape, float measureX, float measureY)
    {
        // tolerance stays 0 until updateTolerance runs, so hits then need an exact match.
        return shape.hitTest(measureX, measureY, tolerance);
    }

    private void unregisterShape(BaseShape shape)
    {
        if (shapes.contains(shape)) {
            shapes.remove(shape);
        }
    }

    /**
     * A shape already selected is ignored; selecting also puts the shape into shapes, which is how
     * new shapes join the drawing.
     */
    public final void select(BaseShape shape)
    {
        if (!selectedShapes.contains(shape)) {
            shape.setSelected(true);
            selectedShapes.add(shape);
            addShape(shape);
        }
    }

    /**
     * Throws when more than one shape is selected; the new shape keeps the old one's place in draw
     * order, and if oldShape is not in shapes the selection ends empty and newShape is not added.
     */
    public final void replaceShape(BaseShape oldShape, BaseShape newShape)
    {
        if (hasMultipleSelected()) {
            throw new IllegalStateException("One shape can be replaced by another if only one shape is currently selected.");
        }
        selectedShapes.clear();
        int index = shapes.indexOf(oldShape);
        if (index >= 0) {
            shapes.set(index, newShape);
            select(newShape);
        }
    }

    public final void selectAll(List shapesList)
    {
        for (int i = 0, size = shapesList.size(); i < size; i++) {
            select((BaseShape)shapesList.get(i));
        }
    }

    /**
     * True also passes null to parseCustomObject; in both cases the mode returns to -1 through
     * setMode.
     */
    public final void cancelMode(boolean clearClipboard)
    {
        if (clearClipboard) {
            shapeFactory.parseCustomObject(null);
        }
        deselectPending = false;
        setMode(-1);
    }

    /**
     * Returns true only when a new shape was built; in mode 0 a tap on an existing point selects
     * it and returns false, and mode -1 builds nothing.
     */
    public final boolean createShapeAt(float x, float y)
    {
        BaseShape newShape = null;
        switch (mode) {
            case 0: // point: reuse an existing point under the finger
                boolean found = false;
                BaseShape shape;
                for (int i = 0, count = shapes.size(); i < count; i++) {
                    shape = (BaseShape)shapes.get(i);
                    // Only points (shapeId 0) are reused; the first one hit wins.
                    if (shape.shapeId == 0 &&
                        hitTest(shape, x, y)) {
                        found = true;
                        select(shape);
                        break;
                    }
                }
                if (!found) {
                    PointShape point = new PointShape(shapeFactory.unitBase);
                    point.moveTo(x, y);
                    // Each new shape takes its style from the matching default settings read from
                    // shapeFactory.source.
                    point.restoreState(SchematicUtils.getPointDefaultSettings(shapeFactory.source));
                    newShape = point;
                }
                break;
            case 1: // line
                PolylineShape line = new PolylineShape(shapeFactory.unitBase);
                // Multi-point shapes start with a single point at the tap.
                line.addPoint(ShapeCopier.pointAt(x, y));
                line.restoreState(SchematicUtils.getLineDefaultSettings(shapeFactory.source));
                newShape = line;
                break;
            case 2: // polygon
                PolygonShape polygon = new PolygonShape(shapeFactory.unitBase);
                polygon.addPoint(ShapeCopier.pointAt(x, y));
                polygon.restoreState(SchematicUtils.getFigureDefaultSettings(shapeFactory.source));
                newShape = polygon;
                break;
            case 3: // bezier
                BezierShape bezier = new BezierShape(shapeFactory.unitBase);
                bezier.addPoint(ShapeCopier.pointAt(x, y));
                bezier.restoreState(SchematicUtils.getLineDefaultSettings(shapeFactory.source));
                newShape = bezier;
                break;
            case 4: // arc
                ArcShape arc = new ArcShape(shapeFactory.unitBase);
                arc.addPoint(ShapeCopier.pointAt(x, y));
                arc.restoreState(SchematicUtils.getArcDefaultSettings(shapeFactory.source));
                newShape = arc;
                break;
            case 5: // ellipse
                OvalShape ellipse = new OvalShape(shapeFactory.unitBase);
                ellipse.addPoint(ShapeCopier.pointAt(x, y));
                ellipse.restoreState(SchematicUtils.getFigureDefaultSettings(shapeFactory.source));
                newShape = ellipse;
                break;
            case 6: // rectangle
                RectangleShape rectangle = new RectangleShape(shapeFactory.unitBase);
                rectangle.addPoint(ShapeCopier.pointAt(x, y));
                rectangle.restoreState(SchematicUtils.getFigureDefaultSettings(shapeFactory.source));
                newShape = rectangle;
                break;
            case 7: // text
                TextShape text = new TextShape(shapeFactory.unitBase);
                text.moveTo(x, y);
                text.restoreState(SchematicUtils.getTextDefaultSettings(shapeFactory.source));
                newShape = text;
                break;
            case 8: // custom object
                // Each tap places a new copy of the group the last parseCustomObject produced.
                GroupShape customObject = shapeFactory.copyGroup(shapeFactory.customObject);
                customObject.moveTo(x, y);
                newShape = customObject;
                break;
        }
        boolean success = false;
        if (newShape != null) {
            success = true;
            // select adds the new shape to both shapes and the selection.
            select(newShape);
        }
        return success;
    }

    /**
     * Returns whether the current gesture has moved anything so far; only e2's position is read,
     * and with nothing selected the stored dragged flag is returned unchanged.
     */
    public final boolean handleDrag(MotionEvent e1, MotionEvent e2)
    {
        boolean result = dragged;
        if (hasSelection()) {
            final AnchorPoint action = dragState;
            switch (action.index) {
                case 1: // move the selected shape
                    // A local copy is updated and written back; the other cases reuse this same
                    // local.
                    boolean dragged = this.dragged;
                    float x = e2.getX(), y = e2.getY();
                    // Screen position to canvas units; positions off the canvas are ignored, so
                    // the target stays at its last valid place and dragged keeps its value.
                    x = metrics.toLeft(x);
                    y = metrics.toTop(y);
                    if (!host.isOffCanvas(x, y)) {
                        getFirstSelected().moveTo(x + action.anchorX, action.anchorY + y);
                        dragged = true;
                    }
                    this.dragged = dragged;
                    break;
                case 2: // move a single vertex
                    dragged = this.dragged;
                    x = e2.getX(); y = e2.getY();
                    x = metrics.toLeft(x);
                    y = metrics.toTop(y);
                    if (!host.isOffCanvas(x, y)) {
                        action.anchorNode.setPositionNotifying(x, y, true);
                        dragged = true;
                    }
                    this.dragged = dragged;
                    break;
                case 3: // move the whole selection by its anchor
                    dragged = this.dragged;
                    x = e2.getX(); y = e2.getY();
                    x = metrics.toLeft(x);
                    y = metrics.toTop(y);
                    if (!host.isOffCanvas(x, y)) {
                        x += action.anchorX;
                        y += action.anchorY;
                        for (int i = 0, count = selectedShapes.size(); i < count; i++) {
                            final BaseShape shape = (BaseShape)selectedShapes.get(i);
                            // Each shape moves by the anchor's step: with anchorNode at (10,10)
                            // and the offset position at (15,12), every shape moves by (5,2).
                            shape.moveTo(shape.getX() + x - action.anchorNode.getX(), shape.getY() + y - action.anchorNode.getY());
                        }
                        // Updated after the loop because the loop measures from the anchor's old
                        // position.
                        action.anchorNode.setPositionSilently(x, y);
                        dragged = true;
                    }
                    this.dragged = dragged;
                    break;
                case 4: // arc start angle
                case 5: // arc end angle
                    dragged = this.dragged;
                    x = e2.getX(); y = e2.getY();
                    x = metrics.toLeft(x);
                    y = metrics.toTop(y);
                    if (!host.isOffCanvas(x, y)) {
                        final ArcShape arc = (ArcShape)getFirstSelected();
                        final Point2D center = arc.getCenterPoint();
                        // The y difference is reversed because screen y grows downward, so a
                        // finger straight above the centre gives atan2(positive, 0) = 90 degrees.
                        final double angle = Math.atan2(center.getY() - y, x - center.getX());
                        final float degrees = (float)Math.toDegrees(angle);
                        switch (action.index) {
                            case 4:
                                arc.setStartAngle(degrees);
                                break;
                            case 5:
                                arc.setEndAngle(degrees);
                                break;
                        }
                        dragged = true;
                    }
                    this.dragged = dragged;
                    break;
            }
            result = this.dragged;
        }
        return result;
    }

    public final void clearAll()
    {
        // cancelMode(true) also passes null to parseCustomObject and returns the mode to -1.
        shapes.clear();
        selectedShapes.clear();
        cancelMode(true);
        invalidateMenu();
    }

    /**
     * Any mode change, including to -1, clears rectSelection.
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
        rectSelection = false;
        invalidateMenu();
    }

    public void addShape(BaseShape shape)
    {
        // Keeps each shape in the list at most once.
        if (!shapes.contains(shape)) shapes.add(shape);
    }

    /**
     * The parameter hides the field; each shape is removed from the editor's list, absent ones are
     * skipped, and the selection is left as is.
     */
    public final void removeShapes(List shapes)
    {
        for (int i = 0, size = shapes.size(); i < size; i++) {
            unregisterShape((BaseShape)shapes.get(i));
        }
    }

    public final boolean isSelectedAt(float x, float y)
    {
        for (int i = 0, size = selectedShapes.size(); i < size; i++) {
            BaseShape shape = (BaseShape)selectedShapes.get(i);
            if (hitTest(shape, x, y)) return true;
        }
        return false;
    }

    /**
     * Returns true when it cleared a selection or cancelled a mode, and false when there was
     * neither.
     */
    public final boolean deselect(boolean clearClipboard)
    {
        boolean result = true;
        if (clearSelection()) {
            // The mode is kept only when a deselect is pending and adding multiple objects is
            // enabled, so the next tap can create another shape of the same kind.
            if (!deselectPending || !preferences.isAddingOfMultipleObjectsEnabled()) {
                cancelMode(clearClipboard);
            }
        } else if (mode != -1) {
            cancelMode(clearClipboard);
        } else {
            result = false;
        }
        return result;
    }

    public final void updateTolerance()
    {
        // Hit distance in canvas units: zoom 2 gives toUnits(10), and the renderer reuses it for
        // its midpoint threshold.
        tolerance = toUnits(20f / host.zoom);
        renderer.scale = tolerance;
    }

    public final boolean clearSelection()
    {
        // Returns true if anything was selected; shapes that are not multi-point leave the drawing
        // entirely, while multi-point shapes stay with their selected flag cleared.
        if (selectedShapes.size() > 0) {
            for (int i = 0, size = selectedShapes.size(); i < size; i++) {
                BaseShape shape = (BaseShape)selectedShapes.get(i);
                if (!shape.isMultiPoint()) {
                    unregisterShape(shape);
                } else {
                    shape.setSelected(false);
                }
            }
            selectedShapes.clear();
            return true;
        }
        return false;
    }

    public final boolean hasMultipleSelected()
    {
        return selectedShapes.size() > 1;
    }

    public final boolean hasSelection()
    {
        return selectedShapes.size() > 0;
    }

    public final boolean hasSingleSelection()
    {
        return selectedShapes.size() == 1;
    }

    public final BaseShape getFirstSelected()
    {
        // Throws on an empty selection, so callers check hasSelection first.
        return (BaseShape)selectedShapes.get(0);
    }

    public final boolean hasSelectionInMode()
    {
        return !isNoMode() && hasSelection();
    }

    public final boolean isNoMode()
    {
        return (mode == -1);
    }

    public final boolean hasPendingTransform()
    {
        // Nonzero while a drag kind is set and applyTransform has not yet reset it.
        return dragState.index != 0;
    }

    /**
     * Ends a gesture: if something was dragged it snaps the result, then it resets dragState;
     * returns true when snapping changed a value or the anchor's layer had to be restored.
     */
    public final boolean applyTransform()
    {
        boolean result = false;
        if (hasPendingTransform() && hasSelection()) {
            boolean transformed = false;
            if (dragged) {
                switch (dragState.index) {
                    case 1:
                        final BaseShape target = getFirstSelected();
                        float x = target.getX(), y = target.getY();
                        x = metrics.snapToGrid(x);
                        y = metrics.snapToGrid(y);
                        transformed = x != target.getX() || y != target.getY();
                        target.moveTo(x, y);
                        break;
                    case 2:
                        final CanvasObject vertex = dragState.anchorNode;
                        x = vertex.getX(); y = vertex.getY();
                        x = metrics.snapToGrid(x);
                        y = metrics.snapToGrid(y);
                        transformed = x != vertex.getX() || y != vertex.getY();
                        vertex.setPositionNotifying(x, y, true);
                        break;
                    case 3:
                        float cx = dragState.anchorNode.getX(), cy = dragState.anchorNode.getY();
                        cx = metrics.snapToGrid(cx);
                        cy = metrics.snapToGrid(cy);
                        // If the anchor sits at x 13 and snapToGrid gives 10, cx becomes -3 and
                        // every selected shape moves 3 units left.
                        transformed = cx != dragState.anchorNode.getX() || cy != dragState.anchorNode.getY();
                        cx -= dragState.anchorNode.getX();
                        cy -= dragState.anchorNode.getY();
                        for (int i = 0, size = selectedShapes.size(); i < size; i++) {
                            final BaseShape shape = (BaseShape)selectedShapes.get(i);
                            shape.moveTo(shape.getX() + cx, shape.getY() + cy);
                        }
                        break;
                    case 4:
                    case 5:
                        final ArcShape arc = (ArcShape)getFirstSelected();
                        float was = 0, is = 0;
                        switch (dragState.index) {
                            case 4:
                                was = arc.startAngle;
                                // Rounds to the nearest multiple of 45: 100 becomes round(2.22)*45
                                // = 90, and 112.5 becomes round(2.5)*45 = 135.
                                arc.setStartAngle(Math.round(arc.startAngle / 45f) * 45);
                                is = arc.startAngle;
                                break;
                            case 5:
                                was = arc.endAngle;
                                arc.setEndAngle(Math.round(arc.endAngle / 45f) * 45);
                                is = arc.endAngle;
                                break;
                        }
                        transformed = was != is;
                        break;
                }
            }
            // Cleared even when no snapping ran, so the next gesture starts fresh.
            dragged = false;
            // restore the anchor's layer and reset the drag state
            final AnchorPoint action = dragState;
            boolean anchorChanged = true;
            if (action.anchorNode != null) {
                // The anchor's layer is set back to its type; a change counts only when the two
                // differed.
                if (action.anchorNode.getLayer() == action.anchorNode.getType()) {
                    anchorChanged = false;
                }
                action.anchorNode.setLayer(action.anchorNode.getType());
            } else {
                anchorChanged = false;
            }
            // With index 0, hasPendingTransform is false until a new drag kind is set.
            action.anchorX = 0;
            action.anchorY = 0;
            action.index = 0;
            result = transformed || anchorChanged;
        }
        return result;
    }

    public final boolean handleBack()
    {
        // A back press also passes true as clearClipboard to deselect.
        return deselect(true);
    }

    public final int getDeselectMessageId()
    {
        // Mode -1 or any value outside 0 to 8 yields the empty string resource.
        int resId = R.string.empty_string;
        switch (mode) {
            case 0:
                resId = R.string.press_back_once_more_to_point_deselect;
                break;
            case 1:
                resId = R.string.press_back_once_more_to_line_deselect;
                break;
            case 2:
                resId = R.string.press_back_once_more_to_polygon_deselect;
                break;
            case 3:
                resId = R.string.press_back_once_more_to_bezier_deselect;
                break;
            case 4:
                resId = R.string.press_back_once_more_to_arc_deselect;
                break;
            case 5:
                resId = R.string.press_back_once_more_to_ellipse_deselect;
                break;
            case 6:
                resId = R.string.press_back_once_more_to_rectangle_deselect;
                break;
            case 7:
                resId = R.string.press_back_once_more_to_text_deselect;
                break;
            case 8:
                resId = R.string.press_back_once_more_to_custom_object_deselect;
                break;
        }
        return resId;
    }
}
