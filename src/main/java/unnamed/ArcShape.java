/*
 * Draws an elliptical arc inside the shape's box and hit-tests it, with text handles A and B
 * marking the start and end angles on the ellipse. Angles are degrees counterclockwise from the
 * positive x axis, with screen y flipped. The setters normalize them, recompute sweepAngle through
 * updateSweep and move the matching handle. onGeometryChanged repositions both handles when the
 * box changes, and draw hands the negated start angle and the sweep to Canvas.drawArc. useCenter
 * and both angles round-trip through a nested "arc" Bundle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ArcShape extends EllipseHitShape {

    public boolean useCenter = false;
    public float startAngle = 0;
    public float endAngle = 0;
    /**
     * Degrees swept clockwise on screen from startAngle to endAngle; it stays in step with the
     * angles only when they change through the setters.
     */
    public float sweepAngle = 360.0f;
    public final TextItem handleA = new TextItem("A");
    public final TextItem handleB = new TextItem("B");

    public ArcShape(final UnitBase owner) {
        super(0x00000004, owner);
    }

    /**
     * Angles within 0.001 of each other give a full 360. Otherwise the arc runs from start down to
     * end: start 90 and end 30 give 60, while start 30 and end 90 wrap through 0 and give 360 - 90
     * + 30 = 300.
     */
    private void updateSweep() {
        this.sweepAngle = 360.0f;
        if (Math.abs(this.endAngle - this.startAngle) >= 0.001f) {
            if (startAngle < endAngle) {
                this.sweepAngle = 360.0f - this.endAngle + this.startAngle;
            } else {
                this.sweepAngle = this.startAngle - this.endAngle;
            }
        }
    }

    /**
     * The y offset is subtracted because screen y grows downward, so angle 0 lands on the right
     * edge at mid height and angle 90 at the middle of the top edge.
     */
    private void placeHandle(final Point2D handle, final float radiusX, final float radiusY,
                             final float angle) {
        final float cx = (float)(radiusX * Math.cos(Math.toRadians(angle)));
        final float cy = (float)(radiusY * Math.sin(Math.toRadians(angle)));
        handle.setPosition(
                this.getLeftPoint().getX() + radiusX + cx,
                this.getTopPoint().getY() + radiusY - cy
        );
    }

    public TextItem getHandleA() {
        return this.handleA;
    }

    @Override
    public float getHandleWidth() {
        return -1000f;
    }

    @Override
    public float getHandleHeight() {
        return -1000f;
    }

    public TextItem getHandleB() {
        return this.handleB;
    }

    public Point2D getCenterPoint() {
        final Point2D center = new Point2D();
        center.setPosition(
                this.getLeftPoint().getX() + this.getWidth() / 2,
                this.getTopPoint().getY() + this.getHeight() / 2
        );

        return center;
    }

    @Override
    public boolean hasText() {
        return false;
    }

    @Override
    public void onGeometryChanged() {
        super.onGeometryChanged();

        if (this.hasMultiplePoints()) {
            final float halfWidth = this.getWidth() / 2;
            final float halfHeight = this.getHeight() / 2;

            this.placeHandle(this.handleA, halfWidth, halfHeight, this.startAngle);
            this.placeHandle(this.handleB, halfWidth, halfHeight, this.endAngle);
        }
    }

    @Override
    public void draw(final Canvas canvas, final ScaleHelper scaleHelper, final Paint paint) {
        // Update rect bounds
        this.ovalBounds.set(
                this.getLeftPoint().getScreenX(),
                this.getTopPoint().getScreenY(),
                this.getRightPoint().getScreenX(),
                this.getBottomPoint().getScreenY()
        );

        // Draw
        if (this.fill.fillEnabled) {
            this.fill.applyFill(paint, this.selected, scaleHelper.getOwner().zoom);
            // Negating converts the counterclockwise start angle to Canvas's clockwise convention,
            // and the positive sweep then runs clockwise to endAngle.
            canvas.drawArc(this.ovalBounds, -this.startAngle, this.sweepAngle, this.useCenter, paint);
        }
        if (this.stroke.enabled) {
            this.stroke.applyTo(paint, this.selected, scaleHelper);
            canvas.drawArc(this.ovalBounds, -this.startAngle, this.sweepAngle, this.useCenter, paint);
        }
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // Absent keys keep their current values, and the setters recompute sweepAngle and the
        // handles.
        if (bundle.containsKey("arc")) {
            final Bundle arcBundle = bundle.getBundle("arc");
            if (arcBundle.containsKey("useCenter")) {
                this.useCenter = arcBundle.getBoolean("useCenter");
            }
            if (arcBundle.containsKey("startAngle")) {
                this.setStartAngle(arcBundle.getFloat("startAngle"));
            }
            if (arcBundle.containsKey("endAngle")) {
                this.setEndAngle(arcBundle.getFloat("endAngle"));
            }
        }
        super.restoreState(bundle);
    }

    @Override
    public void applyTransform(final ScaleHelper transform) {
        super.applyTransform(transform);

        this.handleA.updateScreenPosition(transform);
        this.handleB.updateScreenPosition(transform);
    }

    @Override
    public Bundle saveState() {
        final Bundle bundle = super.saveState();

        final Bundle arcBundle = new Bundle();
        arcBundle.putBoolean("useCenter", this.useCenter);
        arcBundle.putFloat("startAngle", this.startAngle);
        arcBundle.putFloat("endAngle", this.endAngle);

        bundle.putBundle("arc", arcBundle);

        return bundle;
    }

    @Override
    public boolean hitTest(final float x, final float y, final float tolerance) {
        boolean result = false;
        if (!SchematicUtils.boundingBoxContains(this, x, y, tolerance)) return false;
        if (!this.hasMultiplePoints()) return true;

        final Point2D center = this.getCenterPoint();
        if (Math.abs(this.endAngle - this.startAngle) > 0.001f) {
            // Handle A, the center and handle B trace the wedge's two radii. With useCenter a
            // point near either radius hits; otherwise, with fill on, a point inside that triangle
            // hits.
            final List pies = new ArrayList(3);
            pies.add(this.handleA);
            pies.add(center);
            pies.add(this.handleB);

            if (this.useCenter) {
                if (SchematicUtils.lineContains(pies, x, y, Math.max(this.stroke.width / 2, tolerance), false)) return true;
            } else if (this.fill.fillEnabled) {
                if (SchematicUtils.areaContains(pies, x, y)) return true;
            }
        }
        // The angle is normalized into [0, 360) with y flipped, so a point straight above the
        // center gives 90.
        final float pointAngle = (((float)Math.toDegrees(Math.atan2(center.getY() - y, x - center.getX()))) + 360.0f) % 360.0f;
        if (Math.abs(this.endAngle - this.startAngle) < 0.001f) {
            result = true;
        } else if (this.startAngle <= this.endAngle) {
            // The arc wraps through 0 here: with start 30 and end 90, points at 10 or 300 degrees
            // pass and a point at 60 fails.
            if ((this.startAngle >= pointAngle && pointAngle >= 0.0f) || (360.0f >= pointAngle && pointAngle >= this.endAngle)) {
                result = true;
            }
        } else if (this.endAngle <= pointAngle && pointAngle <= this.startAngle) {
            result = true;
        }
        // The angular test alone is not enough; containsPoint from the ellipse base must also
        // pass.
        return result && containsPoint(x, y, tolerance);
    }

    public void setStartAngle(final float startAngle) {
        // Truncates to whole degrees: -45 becomes 315, 370 becomes 10 and 45.7 becomes 45. Below
        // -360 the result stays negative because Java's % keeps the sign, so -400 gives -40.
        this.startAngle = (int)((startAngle + 360.0f) % 360.0f);
        this.updateSweep();
        final float halfWidth = this.getWidth() / 2;
        final float halfHeight = this.getHeight() / 2;

        // Only handle A moves here.
        this.placeHandle(this.handleA, halfWidth, halfHeight, this.startAngle);
    }

    public void setEndAngle(final float endAngle) {
        this.endAngle = (int)((endAngle + 360.0f) % 360.0f);
        this.updateSweep();
        final float halfWidth = this.getWidth() / 2;
        final float halfHeight = this.getHeight() / 2;

        this.placeHandle(this.handleB, halfWidth, halfHeight, this.endAngle);
    }

}
