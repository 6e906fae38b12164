/*
 * Treats a list of child shapes as one rotatable unit, forwarding drawing, screen transforms,
 * selection and hit tests to each child. A pivot point, the group's only point, places the group,
 * while children keep their own coordinates. The offset of position minus pivot is subtracted when
 * drawing and computing bounds, and added back when hit-testing. RotationTransform holds the angle
 * about the pivot, serves as the group's Bounds and maps hit points back into unrotated space.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"ForLoopReplaceableByForEach", "ManualArrayToCollectionCopy"})
public final class GroupShape extends BaseShape implements RotatableHolder {

    // Only addChildren updates this count; hasText reports whether it is above zero.
    public int textChildCount = 0;
    private final CanvasObject pivot = new CanvasObject();
    public final RotationTransform transform = new RotationTransform(this, this.pivot);
    public final List children = new ArrayList();
    public final DrawingSettings settings = new DrawingSettings();
    public final Point2D position = new Point2D();

    public GroupShape(final UnitBase owner) {
        super(0x00000008, owner);
    }

    @Override
    public RotationTransform getRotation() {
        return this.transform;
    }

    // Moves just the pivot and leaves the children untouched, so the offset between position and
    // pivot changes.
    @Override
    public void moveTo(final float nx, final float ny) {
        this.pivot.setPositionSilently(nx, ny);
    }

    @Override
    public void draw(final Canvas canvas, final ScaleHelper scaleHelper, final Paint paint) {
        final float dx = scaleHelper.scaleValue(this.position.getX() - this.pivot.getX());
        final float dy = scaleHelper.scaleValue(this.position.getY() - this.pivot.getY());
        // Save and restore confine the rotation and translation to the children.
        canvas.save();
        canvas.rotate(this.transform.angle, this.pivot.getScreenX(), this.pivot.getScreenY());
        // Shifts children by the scaled offset: with position (10, 0), pivot (0, 0) and scale 1, a
        // child at (10, 0) draws at the pivot before rotation.
        canvas.translate(-dx, -dy);
        final int L = this.children.size();
        for (int i = 0; i < L; i++) {
            final BaseShape t = (BaseShape)this.children.get(i);
            t.draw(canvas, scaleHelper, paint);
        }
        canvas.restore();
    }

    @Override
    public void restoreState(final Bundle bundle) {
    }

    @Override
    public void updateBounds(final Bounds bounds) {
        // Starts from a reset rect, grows it over each child, then shifts it by the same offset
        // that draw uses.
        Bounds.resetRect(bounds.rect);
        final int L = this.children.size();
        for (int i = 0; i < L; i += 1) {
            final Shape s = (Shape)this.children.get(i);
            bounds.updateFrom(s);
        }
        // Drop pivot position
        final float offsetX = this.position.getX() - this.pivot.getX();
        final float offsetY = this.position.getY() - this.pivot.getY();
        bounds.setRect(
                bounds.rect.left - offsetX, bounds.rect.top - offsetY,
                bounds.rect.right - offsetX, bounds.rect.bottom - offsetY
        );
    }

    @Override
    public boolean hasText() {
        return this.textChildCount > 0;
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public List getPoints() {
        // Fixed-size list wrapping the pivot alone.
        return Arrays.asList(new CanvasObject[] {
                this.pivot
        });
    }

    @Override
    public Bounds getBounds() {
        return this.transform;
    }

    @Override
    public void applyTransform(final ScaleHelper transform) {
        this.pivot.updateScreenPosition(transform);

        final int L = this.children.size();
        for (int i = 0; i < L; i++) {
            final BaseShape t = (BaseShape)this.children.get(i);
            t.applyTransform(transform);
        }
    }

    // Children already in the list are skipped, so duplicates neither repeat nor raise
    // textChildCount.
    public void addChildren(final List children) {
        final int L = children.size();
        for (int i = 0; i < L; i += 1) {
            final BaseShape t = (BaseShape)children.get(i);
            if (!this.children.contains(t)) {
                this.children.add(t);
                if (t.hasText()) {
                    this.textChildCount += 1;
                }
            }
        }
    }

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);

        final int L = this.children.size();
        for (int i = 0; i < L; i++) {
            ((BaseShape)this.children.get(i)).setSelected(selected);
        }
    }

    public List getChildren() {
        return this.children;
    }

    @Override
    public float getX() {
        return this.pivot.getX();
    }

    @Override
    public float getY() {
        return this.pivot.getY();
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }

    @Override
    public boolean hitTest(final float px, final float py, final float radius) {
        // Rotates the point back into unrotated space and tests it against the unrotated bounds.
        // It then shifts the point by position minus pivot into the children's coordinates,
        // undoing draw's translation; the first child hit wins.
        final float cx = this.transform.inverseRotateX(px, py);
        final float cy = this.transform.inverseRotateY(px, py);
        if (!SchematicUtils.boundingBoxContains(this.transform.getUnrotatedBounds(), cx, cy, radius)) {
            return false;
        }

        final int L = this.children.size();
        for (int i = 0; i < L; i++) {
            final BaseShape s = (BaseShape)this.children.get(i);
            if (s.hitTest(
                    this.position.getX() - this.pivot.getX() + cx,
                    this.position.getY() - this.pivot.getY() + cy,
                    radius
            )) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isMultiPoint() {
        // An empty group reports false.
        return !this.children.isEmpty();
    }

}
