/*
 * Base for open multi-point shapes whose geometry is an ordered list of CanvasObject points. Every
 * point added through addPoint or insertPoint gets this shape as its move listener. Every
 * structural change, and moveTo, ends with onGeometryChanged, so subclasses rebuild their derived
 * data there. Bounds are computed from all points plus half the stroke width when the stroke is
 * drawn. saveState and restoreState write and read the stroke under fixed keys.
 */
package unnamed;

import android.graphics.Path;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/*
 * Description of linear shape with any number of nodes
 */
public abstract class StrokedShape extends BaseShape implements Outlined, StyleOwner {
    // ==========================================================
    // Fields
    // ==========================================================
    protected List points;
    protected final Path path;
    /**
     * The stroke and the bounds both get this shape as their owner at construction.
     */
    protected final StrokeStyle stroke;
    protected final Bounds bounds;


    public StrokedShape(int shapeId, UnitBase owner) {
        super(shapeId, owner);
        this.points = new ArrayList();
        this.path = new Path();
        this.stroke = new StrokeStyle(this);
        this.bounds = new Bounds(this);
    }

    /**
     * Subclasses decide whether a point may be removed; canAddPoint below is the matching rule for
     * adding.
     */
    public abstract boolean canRemovePoint();

    @Override
    public void onGeometryChanged() {
    }

    public abstract boolean canAddPoint();

    public boolean canInsertOnEdges() {
        // Defaults to false; subclasses that allow a point to be inserted on an edge override it.
        return false;
    }

    /**
     * The shape's position is that of its first point; getX, getY, moveTo and the setFirst methods
     * need at least one point.
     */
    @Override
    public final float getX() {
        return ((CanvasObject) points.get(0)).getX();
    }

    @Override
    public final float getY() {
        return ((CanvasObject) points.get(0)).getY();
    }

    @Override
    public boolean hasText() {
        return false;
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final List getPoints() {
        return this.points;
    }

    @Override
    public final boolean isMultiPoint() {
        return this.hasMultiplePoints();
    }

    @Override
    public final Bounds getBounds() {
        return this.bounds;
    }

    public final boolean hasMultiplePoints() {
        return this.points.size() > 1;
    }

    public final void setFirstX(float x) {
        ((CanvasObject) points.get(0)).setX(x);
    }

    @Override
    public final void moveTo(float newX, float newY) {
        // The offset is taken before the first point moves, so every other point shifts by the
        // same amount.
        float offsetX = getX() - newX;
        float offsetY = getY() - newY;
        ((CanvasObject) points.get(0)).setPositionSilently(newX, newY);
        int count = points.size();

        for (int i = 1; i < count; ++i) {
            CanvasObject point = (CanvasObject) points.get(i);
            // Each remaining point is moved with false as the last argument, and the geometry hook
            // runs once after the loop.
            point.setPositionNotifying(point.getX() - offsetX, point.getY() - offsetY, false);
        }

        onGeometryChanged();
    }

    /**
     * Sets this shape as the point's listener before inserting it, then reruns the geometry hook.
     */
    public final void insertPoint(int atIndex, CanvasObject point) {
        point.moveListener = this;
        points.add(atIndex, point);
        onGeometryChanged();
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Each stroke field is optional and a missing key keeps the current value; keys match
        // those written by saveState.
        if (bundle.containsKey("stroke")) {
            StrokeStyle style = this.stroke;
            Bundle strokeBundle = bundle.getBundle("stroke");
            if (strokeBundle.containsKey("isDrawStroke")) {
                style.enabled = strokeBundle.getBoolean("isDrawStroke");
            }
            if (strokeBundle.containsKey("width")) {
                style.setWidth(strokeBundle.getFloat("width"));
            }
            if (strokeBundle.containsKey("strokeColor")) {
                style.setColor(strokeBundle.getInt("strokeColor"));
            }
            if (strokeBundle.containsKey("pathEffect")) {
                style.dashPattern = strokeBundle.getInt("pathEffect");
            }
        }
    }

    public final void addPoint(CanvasObject point) {
        // Appends at the end, after taking over the point's move listener, the same as
        // insertPoint.
        point.moveListener = this;
        points.add(point);
        onGeometryChanged();
    }

    @Override
    public void updateBounds(Bounds target) {
        int pointCount = points.size();
        // Starts from extreme values so the first point sets all four edges; with no points those
        // values are stored as they are.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (int i = 0; i < pointCount; ++i) {
            CanvasObject point = (CanvasObject) points.get(i);
            minX = Math.min(minX, point.getX());
            minY = Math.min(minY, point.getY());
            maxX = Math.max(maxX, point.getX());
            maxY = Math.max(maxY, point.getY());
        }

        // Arguments go in the order left, top, right, bottom.
        target.setRect(minX, minY, maxX, maxY);
        // Bounds grow by half the stroke width only while the stroke is drawn.
        if (stroke.enabled) target.expandByStroke(stroke);
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void applyTransform(ScaleHelper helper) {
        int pointCount = points.size();

        // Only the screen positions of the points are refreshed; the model coordinates stay as
        // they are.
        for (int i = 0; i < pointCount; ++i) {
            ((CanvasObject) points.get(i)).updateScreenPosition(helper);
        }

    }

    @Override
    public final StrokeStyle getStrokeStyle() {
        return this.stroke;
    }

    public final CanvasObject findPointNear(float touchX, float touchY, float threshold) {
        // Scans from the last point back, so among overlapping points the one added last is
        // returned.
        for (int i = this.points.size() - 1; i >= 0; --i) {
            CanvasObject point = (CanvasObject) points.get(i);
            if (SchematicUtils.isPointNearNode(point, touchX, touchY, threshold)) {
                return point;
            }
        }

        // Returns null when no point lies within the threshold.
        return null;
    }

    public final void setFirstY(float y) {
        ((CanvasObject) points.get(0)).setY(y);
    }

    public final void removePoint(CanvasObject point) {
        // Removes the first matching entry. The hook runs even when the point was not in the list,
        // and the point's move listener is left unchanged.
        points.remove(point);
        onGeometryChanged();
    }

    @Override
    public Bundle saveState() {
        // Starts a fresh bundle; subclasses add their own entries to the one returned here.
        Bundle bundle = new Bundle();
        // The shape id is stored under "shape" next to the stroke bundle, whose keys restoreState
        // reads back.
        bundle.putInt("shape", shapeId);
        StrokeStyle style = this.stroke;
        Bundle strokeBundle = new Bundle();
        strokeBundle.putBoolean("isDrawStroke", style.enabled);
        strokeBundle.putFloat("width", style.width);
        strokeBundle.putInt("strokeColor", style.color);
        strokeBundle.putInt("pathEffect", style.dashPattern);
        bundle.putBundle("stroke", strokeBundle);
        return bundle;
    }
}
