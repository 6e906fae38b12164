/*
 * Tracks an axis-aligned rectangle that starts inverted, with left and top at the largest float
 * and right and bottom at the smallest, so the first extend or union simply adopts the given
 * edges. A Bounds built with an owner shape recomputes itself through that shape's updateBounds
 * whenever getRect is read. union and updateFrom grow the rect to cover other rectangles.
 */
package unnamed;

import android.graphics.RectF;

public class Bounds {
    // ==========================================================
    // Fields
    // ==========================================================

    public final RectF rect;

    /**
     * Shape asked to recompute the rectangle in getRect(); may be null
     */
    private final Shape owner;

    // ==========================================================
    // Constructors
    // ==========================================================

    public Bounds(Shape owner) {
        this.owner = owner;
        rect = new RectF();
        resetRect(rect);
    }

    public static void resetRect(RectF f) {
        // After this reset, extend(1, 2, 3, 4) yields exactly (1, 2, 3, 4).
        f.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
    }

    // ==========================================================
    // Methods
    // ==========================================================

    /**
     * Reset rectangle
     */
    public final void clear() {
        resetRect(rect);
    }

    public final void setRect(float left, float top, float right, float bottom) {
        this.rect.set(left, top, right, bottom);
    }

    public final void union(RectF rect) {
        extend(rect.left, rect.top, rect.right, rect.bottom);
    }

    public final void updateFrom(Shape shape) {
        union(shape.getBounds().getRect());
    }

    /**
     * Grows every edge by half the stroke width, so width 2 turns (0, 0, 10, 10) into (−1, −1, 11,
     * 11).
     */
    public final void expandByStroke(StrokeStyle style) {
        float centeredLeft = this.rect.left;
        float centeredTop = this.rect.top;
        float centeredRight = this.rect.right;
        float centeredBottom = this.rect.bottom;
        float halfWidth = style.width / 2.0F;
        setRect(centeredLeft - halfWidth, centeredTop - halfWidth,
                centeredRight + halfWidth, centeredBottom + halfWidth);
    }

    public RectF getRect() {
        // The owner's recompute runs before the rect is returned, so values set earlier by union
        // or extend can be replaced.
        if (owner != null)
            owner.updateBounds(this);
        return rect;
    }

    public final void extend(float left, float top, float right, float bottom) {
        setRect(Math.min(rect.left, left), Math.min(rect.top, top),
                Math.max(rect.right, right), Math.max(rect.bottom, bottom));
    }
}
