/*
 * Draws the editor's shapes and the editing overlays over them onto an Android Canvas. draw shifts
 * the canvas by the host margin and works out the visible area. It then draws each visible shape,
 * first adding a dashed outline when a lone arc or bezier is selected. Next come the selection
 * overlays: square handles and optional edge-midpoint markers for one selected shape, or a single
 * dashed bounding rectangle for several. The guide line is drawn last. The shapes, selection,
 * guide and scale fields are assigned from outside after construction, and one Paint instance is
 * reconfigured for every stroke.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public final class SelectionRenderer extends BaseEditorTool
{
    /**
     * Scratch objects reused on every frame; path is reset before each use.
     */
    private final Path path = new Path();
    private final RectF rectF = new RectF();
    /**
     * Filled with the combined bounds of a multiple selection, whose corners topLeft and
     * bottomRight then convert to screen coordinates.
     */
    private final Bounds selectionBounds = new Bounds(null);
    private final CanvasObject topLeft = new CanvasObject();
    private final CanvasObject bottomRight = new CanvasObject();
    /**
     * Shared by every drawing step, including shape.draw, so each step resets it and sets every
     * property it needs.
     */
    private final Paint paint = new Paint();
    /**
     * Right and bottom viewport edges in canvas units, recomputed at the start of draw; isVisible
     * reads them, so it is only current after draw has set them.
     */
    private float viewX, viewY;
    public List shapes;
    /**
     * Pixel sizes, fixed at construction as a dp count times host.density; density 2 gives a
     * 6-pixel polyline stroke and 10-pixel handle squares.
     */
    private float polylineStrokeWidth,
                  arcStrokeWidth,
                  guideStrokeWidth,
                  selectionStrokeWidth,
                  handleHalfSize,
                  handleStrokeWidth,
                  midpointRadius,
                  midpointStrokeWidth,
                  handleTextSize;
    /**
     * Set to the editor's hit tolerance by updateTolerance; edges no longer than three times this
     * get no midpoint marker.
     */
    float scale;
    public GuideLine guide;
    public List selection;

    public SelectionRenderer(ArrowPathBuilder host, ScaleHelper metrics)
    {
        super(host, metrics);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.MITER);
        polylineStrokeWidth = 3 * host.density;
        arcStrokeWidth = 1 * host.density;
        guideStrokeWidth = 2 * host.density;
        selectionStrokeWidth = 2 * host.density;
        handleHalfSize = 5 * host.density;
        handleStrokeWidth = 1 * host.density;
        midpointRadius = 4 * host.density;
        midpointStrokeWidth = 1 * host.density;
        handleTextSize = 10 * host.density;
    }

    /**
     * Resets the shared paint into a dashed stroke of the given width and returns that same
     * object, so it must be used before the paint is reconfigured.
     */
    private Paint getStrokePaint(int mode, float width)
    {
        SchematicUtils.reset(paint);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(SchematicUtils.getPathEffect(5, width));
        paint.setColor(-5854039);
        return paint;
    }

    /**
     * Draws a square of side twice handleHalfSize centred on the node's screen position, filled
     * with the node's layer value as its colour and outlined in black.
     */
    private void drawHandle(Canvas canvas, CanvasObject node)
    {
        float x = node.getScreenX(), y = node.getScreenY();
        // Left and top round up while right and bottom round to nearest, so edges fall on whole
        // pixels: screen x 10.3 with half size 5 gives left ceil(5.3)=6 and right round(15.3)=15.
        x = (float)Math.ceil(x - handleHalfSize);
        y = (float)Math.ceil(y - handleHalfSize);
        float right = Math.round(node.getScreenX() + handleHalfSize);
        float bottom = Math.round(node.getScreenY() + handleHalfSize);
        SchematicUtils.reset(paint);
        paint.setStrokeWidth(handleStrokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(node.getLayer());
        canvas.drawRect(x, y, right, bottom, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, right, bottom, paint);
        // Text nodes also get their text drawn with its baseline starting at the handle's
        // bottom-right corner.
        if (node instanceof TextItem) {
            String text = ((TextItem)node).text;
            SchematicUtils.reset(paint);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(0f);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(handleTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, right, bottom, paint);
        }
    }

    /**
     * Axis-aligned overlap test in canvas units between the shape's bounds and the viewport from
     * leftOffset/topOffset to viewX/viewY; a shape touching an edge counts as visible.
     */
    private boolean isVisible(Shape shape)
    {
        float l = host.leftOffset, t = host.topOffset, r = viewX, b = viewY;
        RectF bounds = shape.getBounds().getRect();
        return !((bounds.left > r) || (bounds.right < l) || (bounds.top > b) || (bounds.bottom < t));
    }

    private boolean hasMultipleSelection()
    {
        return selection.size() > 1;
    }

    public final void draw(Canvas canvas)
    {
        canvas.save();
        // The margin shift is undone by the restore at the end, leaving the caller's canvas state
        // unchanged.
        canvas.translate(host.margin, host.margin);
        // These are the right and bottom edges of the viewport in canvas units. A view 1000 units
        // wide at zoom 2 with leftOffset 100 gives a viewX of 600.
        viewX = (toUnits(host.viewWidth) / host.zoom) + host.leftOffset;
        viewY = (toUnits(host.viewHeight) / host.zoom) + host.topOffset;
        // Computed once per frame; the dashed arc and bezier outlines are drawn only when exactly
        // one shape is selected.
        final boolean multiple = hasMultipleSelection();
        for (int i = 0, size = shapes.size(); i < size; i++) {
            BaseShape shape = (BaseShape)shapes.get(i);
            if (isVisible(shape)) {
                // Refreshes screen coordinates before anything reads getScreenX or getScreenY for
                // this shape.
                shape.applyTransform(metrics);
                if (shape.isSelected() && !multiple) {
                    List points;
                    switch (shape.shapeId) {
                        case 4: // arc
                            ArcShape arc = (ArcShape)shape;
                            // The arc outline is a full oval through its leftmost, topmost,
                            // rightmost and bottommost points.
                            if (arc.hasMultiplePoints()) {
                                path.reset();
                                rectF.set(arc.getLeftPoint().getScreenX(), arc.getTopPoint().getScreenY(),
                                          arc.getRightPoint().getScreenX(), arc.getBottomPoint().getScreenY());
                                path.addOval(rectF, Path.Direction.CW);
                                canvas.drawPath(path, getStrokePaint(5, arcStrokeWidth));
                            }
                            break;
                        case 3: // bezier
                            // The bezier outline is a straight polyline joining its points in
                            // order.
                            points = shape.getPoints();
                            path.reset();
                            CanvasObject point;
                            for (int j = 0, max = points.size(); j < max; j++) {
                                point = (CanvasObject)points.get(j);
                                if (j == 0) {
                                    path.moveTo(point.getScreenX(), point.getScreenY());
                                } else {
                                    path.lineTo(point.getScreenX(), point.getScreenY());
                                }
                            }
                            canvas.drawPath(path, getStrokePaint(5, polylineStrokeWidth));
                            break;
                    }
                }
                // Drawn after its outline, so the shape sits on top of it.
                shape.draw(canvas, metrics, paint);
            }
        }
        if (selection.size() > 0) {
            if (!hasMultipleSelection()) {
                BaseShape shape = (BaseShape)selection.get(0);
                // Handles and midpoints appear only while the single selected shape is on screen.
                if (isVisible(shape)) {
                    final List points = shape.getPoints();
                    for (int i = 0, size = points.size(); i < size; i++) {
                        final CanvasObject node = (CanvasObject) points.get(i);
                        // Nodes whose visible flag is off get no handle.
                        if (node.visible) {
                            drawHandle(canvas, node);
                        }
                    }
                    if (shape.shapeId == 4) {
                        ArcShape arc = (ArcShape)shape;
                        // An arc's two extra handles are drawn only once it has more than one
                        // point.
                        if (arc.hasMultiplePoints()) {
                            drawHandle(canvas, arc.handleA);
                            drawHandle(canvas, arc.handleB);
                        }
                    }
                    // Midpoint markers appear only when the preference is on and the shape is a
                    // StrokedShape that takes points on its edges.
                    if (SchematicPreferences.instance.isShowPossibleVerticesOnLines() &&
                            shape instanceof StrokedShape &&
                            ((StrokedShape)shape).canInsertOnEdges()) {
                        List pointList = shape.getPoints();
                        int shapeId = shape.shapeId;
                        int count = pointList.size();
                        if (count > 1) {
                            // With a tolerance of 10 the minimum edge length for a marker is 30.
                            float minLength = 3 * scale;
                            // a closed polygon also gets a midpoint on its last edge
                            int upperBound = shapeId == 2 ? 1 : 0;
                            for (int k = 1, max = count + upperBound; k < max; k++) {
                                Point2D a = (Point2D)pointList.get(k - 1);
                                Point2D b;
                                if (k == count) {
                                    b = (Point2D)pointList.get(0);
                                } else {
                                    b = (Point2D)pointList.get(k);
                                }
                                double abLength = SchematicUtils.getDistance(a, b);
                                if (abLength > minLength) {
                                    Point2D mid = SchematicUtils.getMiddle(a, b);
                                    // The midpoint is found in canvas units and then converted to
                                    // screen coordinates.
                                    float cx = metrics.toRightOffset(mid.getX());
                                    float cy = metrics.toBottomOffset(mid.getY());
                                    SchematicUtils.reset(paint);
                                    paint.setStrokeWidth(midpointStrokeWidth);
                                    paint.setStyle(Paint.Style.FILL);
                                    // A filled circle first, then a dashed black outline over it.
                                    paint.setColor(0x88FFFFFF);
                                    canvas.drawCircle(cx, cy, midpointRadius, paint);
                                    paint.setColor(Color.BLACK);
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setPathEffect(SchematicUtils.getPathEffect(5, midpointStrokeWidth));
                                    canvas.drawCircle(cx, cy, midpointRadius, paint);
                                }
                            }
                        }
                    }
                }
            } else {
                // Several selected shapes: one box over all of them, including any off screen,
                // with its corners converted to screen coordinates through the scratch
                // CanvasObjects.
                SchematicUtils.extendBoundingBox(selectionBounds, selection);
                RectF boundingBox = selectionBounds.getRect();
                topLeft.setPositionSilently(boundingBox.left, boundingBox.top);
                topLeft.updateScreenPosition(metrics);
                bottomRight.setPositionSilently(boundingBox.right, boundingBox.bottom);
                bottomRight.updateScreenPosition(metrics);
                path.reset();
                path.addRect(topLeft.getScreenX(), topLeft.getScreenY(), bottomRight.getScreenX(), bottomRight.getScreenY(), Path.Direction.CW);
                canvas.drawPath(path, getStrokePaint(5, selectionStrokeWidth));
            }
        }
        // The guide is a rectangle spanning its start and end screen points; orientation 1 uses
        // path effect 0 in red, any other orientation uses effect 5 in green.
        if (guide.visible) {
            int type = guide.getOrientation();
            guide.startPoint.updateScreenPosition(metrics);
            guide.endPoint.updateScreenPosition(metrics);
            CanvasObject a = guide.startPoint, b = guide.endPoint;
            float ax = a.getScreenX(), ay = a.getScreenY(), bx = b.getScreenX(), by = b.getScreenY();
            SchematicUtils.reset(paint);
            paint.setStrokeWidth(guideStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            if (type == 1) {
                paint.setPathEffect(SchematicUtils.getPathEffect(0, guideStrokeWidth));
                paint.setColor(Color.RED);
            } else {
                paint.setPathEffect(SchematicUtils.getPathEffect(5, guideStrokeWidth));
                paint.setColor(Color.GREEN);
            }
            canvas.drawRect(ax, ay, bx, by, paint);
        }
        canvas.restore();
    }
}
