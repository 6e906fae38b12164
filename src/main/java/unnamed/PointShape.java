/*
 * Represents a point as one CanvasObject with a radius and a FillStyle. applyTransform updates the
 * point's screen position, and draw reads that position to paint a filled circle whose radius is
 * scaled to screen units. saveState writes the shape id, the fill and the radius, and restoreState
 * reads back only the fill and the radius. Hit testing and bounds both work in workspace
 * coordinates around the same point.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * Point shape of workspace.
 */
public final class PointShape extends BaseShape implements Shape, HasFill {

    /**
     * Radius of point.
     */
    public float radius;

    /**
     * Workspace position of this shape.
     */
    private final CanvasObject point;

    /**
     * The area occupied by point.
     */
    private final Bounds bounds;

    /**
     * State of fill.
     */
    private final FillStyle fillStyle;

    /**
     * Construct point shape.
     *
     * @param viewport workspace viewport
     */
    public PointShape(final UnitBase viewport) {
        super(0, viewport);

        fillStyle = new FillStyle();

        bounds = new Bounds(this);

        point = new CanvasObject();
    }

    /**
     * Set radius of point.
     *
     * @param value new value
     */
    public final void setRadius(final float value) {
        // Zero and negative values are ignored, including a restored "radius", so the old value
        // stays. A new point has the field default of 0 until a positive value is set.
        if (value > 0) {
            radius = value;
        }
    }

    @Override
    public final boolean hasText() {
        return false;
    }

    @Override
    public final List getPoints() {
        // Arrays.asList gives a fixed-size list backed by the one point, so callers can move it
        // but cannot add or remove entries.
        return Arrays.asList(point);
    }

    @Override
    public final void moveTo(final float atX,
                             final float atY) {
        point.setPositionSilently(atX, atY);
    }

    @Override
    public final void draw(final Canvas canvas,
                           final ScaleHelper scale,
                           final Paint paint) {
        ArrowPathBuilder builder = scale.getOwner();
        final float r = scale.scaleValue(radius);
        // The flag is set only when the scaled radius is larger than 10 times the builder density.
        // For example, with density 2 a scaled radius of 25 sets it true, and a radius of 15 sets
        // it false.
        point.visible = (10 * builder.density) < r;
        fillStyle.applyFill(paint, selected, builder.zoom);
        canvas.drawCircle(point.getScreenX(), point.getScreenY(), r, paint);
    }

    @Override
    public final void restoreState(final Bundle savedState) {
        if (savedState.containsKey("fill")) {
            fillStyle.restoreState(savedState.getBundle("fill"));
        }
        if (savedState.containsKey("radius")) {
            setRadius(savedState.getFloat("radius"));
        }
    }

    @Override
    public final void updateBounds(final Bounds target) {
        // This is a square of side 2 × radius centred on the workspace position. For example,
        // point (10, 5) with radius 3 gives (7, 2)–(13, 8).
        target.setRect(point.getX() - radius, point.getY() - radius,
                point.getX() + radius, point.getY() + radius);
    }

    @Override
    public final void applyTransform(final ScaleHelper scale) {
        point.updateScreenPosition(scale);
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final FillStyle getFill() {
        return fillStyle;
    }

    public final void setX(final float value) {
        point.setX(value);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // The position is not part of the bundle. restoreState keeps the current fill or radius
        // when its key is missing.
        bundle.putInt("shape", shapeId);
        bundle.putBundle("fill", fillStyle.saveState());
        bundle.putFloat("radius", radius);
        return bundle;
    }

    @Override
    public final boolean isMultiPoint() {
        return true;
    }

    public final void setY(final float value) {
        point.setY(value);
    }

    @Override
    public final float getX() {
        return point.getX();
    }

    @Override
    public final boolean hitTest(final float x,
                                 final float y,
                                 final float accuracy) {
        // A touch hits when its distance is within the larger of radius and accuracy. For example,
        // with radius 2 and accuracy 5, a touch 4 units away counts as a hit.
        return SchematicUtils.getDistance(point.getX(), point.getY(), x, y) <=
                Math.max(radius, accuracy);
    }

    @Override
    public final float getY() {
        return point.getY();
    }

    @Override
    public final Bounds getBounds() {
        return bounds;
    }
}
