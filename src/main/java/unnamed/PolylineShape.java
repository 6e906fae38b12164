/*
 * Draws an open chain of straight segments through every point in order, rebuilt into a Path from
 * screen coordinates on each draw. An ArrowPair shares the point list and stroke; it is refreshed
 * on geometry change, invalidation and restore, and saved under "arrow". Hit testing checks the
 * bounding box, then the distance to the segments.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public final class PolylineShape extends StrokedShape implements HasArrows {

    private final ArrowPair arrows = new ArrowPair(this.points);

    public PolylineShape(final UnitBase owner) {
        super(0x00000001, owner);

        this.arrows.setStroke(this.stroke);
    }

    @Override
    public void onGeometryChanged() {
        this.arrows.refresh();

        super.onGeometryChanged();
    }

    @Override
    public void draw(final Canvas canvas, final ScaleHelper scaleHelper, final Paint paint) {
        this.path.reset();

        final int size = this.points.size();
        // A single point or none draws nothing, arrows included.
        if (size > 1) {
            // Create path
            for (int i = 0; i < size; i += 1) {
                final CanvasObject point = (CanvasObject)this.points.get(i);
                if (i == 0) {
                    this.path.moveTo(point.getScreenX(), point.getScreenY());
                } else {
                    this.path.lineTo(point.getScreenX(), point.getScreenY());
                }
            }

            // Draw
            this.stroke.applyTo(paint, this.selected, scaleHelper);
            canvas.drawPath(this.path, paint);

            // Draw arrows
            this.arrows.draw(canvas, scaleHelper, this.selected, paint);
        }
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // Arrow state is restored and refreshed before the base state; without an "arrow" entry
        // the arrows keep their current state.
        if (bundle.containsKey("arrow")) {
            this.arrows.restoreState(bundle.getBundle("arrow"));
            this.arrows.refresh();
        }
        super.restoreState(bundle);
    }

    @Override
    public boolean canInsertOnEdges() {
        return true;
    }

    @Override
    public boolean canRemovePoint() {
        return this.hasMultiplePoints();
    }

    @Override
    public boolean canAddPoint() {
        // Always takes another point, whatever the number of points.
        return true;
    }

    @Override
    public void invalidate() {
        this.arrows.refresh();

        super.invalidate();
    }

    @Override
    public ArrowPair getArrows() {
        return this.arrows;
    }

    @Override
    public Bundle saveState() {
        final Bundle bundle = super.saveState();

        bundle.putBundle("arrow", this.arrows.saveState());

        return bundle;
    }

    @Override
    public boolean hitTest(final float x, final float y, final float tolerance) {
        // A shape without multiple points passes on the bounding box alone. Otherwise the radius
        // is half the stroke width or the tolerance, whichever is larger, so a 10-wide stroke with
        // tolerance 3 uses 5.
        return SchematicUtils.boundingBoxContains(this, x, y, tolerance) &&
                (!this.hasMultiplePoints()
                        || SchematicUtils.lineContains(
                                this.points, x, y, Math.max(this.stroke.width / 2, tolerance), false
                        )
                );
    }

}
