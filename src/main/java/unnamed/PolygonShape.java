/*
 * Draws a closed polygon from the inherited point list. It rebuilds the shared path from screen
 * coordinates on every draw and leaves the painting to FillableShape.draw. Hit testing narrows by
 * bounding box, then tries the filled area, then the stroked edges including the closing edge.
 * Points can be added or inserted on edges, but removal is allowed only while hasMultiplePoints
 * holds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Closed shape (polygon) of workspace.
 */
public final class PolygonShape extends FillableShape implements HasFill {

    /**
     * Construct closed shape.
     *
     * @param viewport workspace viewport
     */
    public PolygonShape(final UnitBase viewport) {
        super(2, viewport);
    }

    @Override
    public final void draw(final Canvas canvas,
                           final ScaleHelper scale,
                           final Paint paint) {
        // The path is reused between draws, so it is reset here to stop earlier geometry from
        // building up.
        path.reset();
        int count = points.size();
        // With zero or one point no path is built and super.draw is not called.
        if (count > 1) {
            CanvasObject point;
            for (int i = 0; i < count; i++) {
                point = (CanvasObject)points.get(i);
                if (i == 0) {
                    path.moveTo(point.getScreenX(), point.getScreenY());
                }
                else {
                    path.lineTo(point.getScreenX(), point.getScreenY());
                }
            }
            // close adds the edge from the last point back to the first.
            path.close();
            super.draw(canvas, scale, paint);
        }
    }

    @Override
    public final boolean hitTest(final float x,
                                 final float y,
                                 final float accuracy) {
        boolean inside = false;
        if (SchematicUtils.boundingBoxContains(this, x, y, accuracy)) {
            if (fill.fillEnabled && isMultiPoint()) {
                inside = SchematicUtils.areaContains(points, x, y);
            }
            // Edges are tested only when the fill did not already hit. The tolerance is the larger
            // of half the stroke width and accuracy: width 4 with accuracy 1 gives 2. Without
            // multiple points, any bounding-box hit counts.
            if (!inside && stroke.enabled) {
                inside = !hasMultiplePoints() ||
                        SchematicUtils.lineContains(points, x, y,
                        Math.max(stroke.width / 2.0f, accuracy),
                        true);
            }
        }
        return inside;
    }

    @Override
    public final boolean canInsertOnEdges() {
        return true;
    }

    @Override
    public final boolean canAddPoint() {
        return true;
    }

    @Override
    public final boolean canRemovePoint() {
        return hasMultiplePoints();
    }
}
