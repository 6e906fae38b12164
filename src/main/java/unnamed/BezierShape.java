/*
 * Holds two to four points as a straight line, a quadratic curve or a cubic curve whose middle
 * points are control points, drawn with Path.lineTo, quadTo or cubicTo in screen coordinates.
 * updateBounds covers the curve with the endpoints plus each axis's interior extrema, found where
 * the derivative is zero. hitTest flattens the curve into flattenedPoints by midpoint subdivision,
 * stopping where a piece lies within a tolerance of its chord, then checks distance to that
 * polyline. The ArrowPair shares the point list and stroke, is refreshed on geometry change,
 * invalidation and restore, and is saved under "arrow".
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BezierShape extends StrokedShape implements HasArrows {

    /**
     * Squared flatness limit, (hit tolerance / 3)^2. hitTest sets it before each subdivision, and
     * both subdivide methods read it.
     */
    private double tolerance = 0;
    private final ArrowPair arrows = new ArrowPair(this.points);
    /**
     * Rebuilt on every hitTest as the first endpoint, then subdivision midpoints in curve order,
     * then the last endpoint.
     */
    private final List flattenedPoints;

    public BezierShape(final UnitBase owner) {
        super(0x00000003, owner);

        this.arrows.setStroke(this.stroke);
        this.flattenedPoints = new ArrayList();
    }

    /**
     * Bernstein form of a one-axis cubic at t; with p = 0, 0, 1, 1 and t = 0.5 it gives 0.375 +
     * 0.125 = 0.5.
     */
    private static float cubicPoint(final float t, final float p0, final float p1, final float p2,
                                    final float p3) {
        final float u = 1 - t;
        return p0 * u * u * u
                + 3 * p1 * t * u * u
                + 3 * p2 * u * t * t
                + p3 * t * t * t;
    }

    private static Point2D midpoint(final Point2D a, final Point2D b) {
        return new Point2D().setPosition((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
    }

    /**
     * Returns the quadratic's value at its turning point, or null when that point is not strictly
     * inside (0, 1). With p = 0, 10, 0: y = 20, x = -20, t = 0.5 and the value is 5. An x of zero
     * means the derivative is constant, so t = -1 forces null.
     */
    private Float quadraticExtremum(final float p0, final float p1, final float p2) {
        // The extremum lies where the derivative of the quadratic curve is zero
        final float y = -2 * p0 + 2 * p1;
        final float x = p0 - 2 * p1 + p2;
        final float t;
        if (x != 0) {
            t = -y / (2 * x);
        } else {
            t = -1;
        }

        if (t > 0 && t < 1) {
            return new Float((1 - t) * (1 - t) * p0 + 2 * (1 - t) * t * p1 + t * t * p2);
        }

        return null;
    }

    /**
     * Splits at t = 0.5 by de Casteljau: m is the curve point there, and e0 and e1 are the new
     * control points. A piece that passes the flatness test adds only m, since its endpoints come
     * from the caller or the neighboring piece. Left halves recurse before right ones so points
     * stay in order. Calls past level 4 add nothing, so one curve yields at most 16 points.
     */
    private void subdivideQuadratic(final Point2D a, final Point2D b, final Point2D c, int level) {
        if (level > 4) {
            return;
        }

        final Point2D e0 = midpoint(a, b);
        final Point2D e1 = midpoint(b, c);
        final Point2D m = midpoint(e0, e1);

        final double P1x = c.getX() - a.getX();
        final double P1y = c.getY() - a.getY();
        final double P2x = b.getX() - c.getX();
        final double P2y = b.getY() - c.getY();
        // The cross product equals chord length times the control point's distance from the chord
        // line, so the test below compares that distance squared against tolerance.
        final double P4 = Math.abs(P2x * P1y - P2y * P1x);
        if (P4 > 0.5) {
            // Regular measure of flatness
            if (P4 * P4 <= (P1x * P1x + P1y * P1y) * this.tolerance) {
                this.flattenedPoints.add(m);
                return;
            }
        } else {
            // Measure distance from the curve middle to the chord middle
            final double ax = m.getX() - (a.getX() + c.getX()) / 2.0;
            final double ay = m.getY() - (a.getY() + c.getY()) / 2.0;
            if (ax * ax + ay * ay <= this.tolerance) {
                this.flattenedPoints.add(m);
                return;
            }
        }
        // Continue subdivision
        this.subdivideQuadratic(a, e0, m, level + 1);
        this.subdivideQuadratic(m, e1, c, level + 1);
    }

    private void subdivideCubic(Point2D a, Point2D b, Point2D c, final Point2D d,
                                int level) {
        // The left half recurses while this loop handles the right half, keeping d as its end.
        // Level 0 skips the flatness test, so the curve is split at least once, and each level-1
        // half yields at most 8 points.
        while (level <= 4) {
            final Point2D e0 = midpoint(a, b);
            final Point2D e1 = midpoint(b, c);
            final Point2D e2 = midpoint(c, d);
            final Point2D f0 = midpoint(e0, e1);
            final Point2D f1 = midpoint(e1, e2);
            final Point2D m = midpoint(f0, f1);

            if (level > 0) {
                final double P1x = d.getX() - a.getX();
                final double P1y = d.getY() - a.getY();
                final double P2x = c.getX() - d.getX();
                final double P2y = c.getY() - d.getY();
                final double P3x = b.getX() - d.getX();
                final double P3y = b.getY() - d.getY();

                // P3 and P4 are chord length times the distances of b and of c from the chord
                // line; the combined test bounds the sum of those distances.
                final double P3 = Math.abs(P3x * P1y - P3y * P1x);
                final double P4 = Math.abs(P2x * P1y - P2y * P1x);

                if ((P3 + P4) * (P3 + P4) <= this.tolerance * (P1x * P1x + P1y * P1y)) {
                    this.flattenedPoints.add(m);
                    return;
                }

                if (P3 > 0.5) {
                    // Only b is off the chord line; with c off it too, the combined test above
                    // decides.
                    if (P4 <= 0.5 && P3 * P3 <= (P1x * P1x + P1y * P1y) * this.tolerance) {
                        this.flattenedPoints.add(m);
                        return;
                    }
                } else if (P4 > 0.5) {
                    if (P4 * P4 <= (P1x * P1x + P1y * P1y) * this.tolerance) {
                        this.flattenedPoints.add(m);
                        return;
                    }
                } else {
                    final double dx = m.getX() - (a.getX() + d.getX()) / 2.0;
                    final double dy = m.getY() - (a.getY() + d.getY()) / 2.0;
                    if (dx * dx + dy * dy <= this.tolerance) {
                        this.flattenedPoints.add(m);
                        return;
                    }
                }
            }
            // Continue subdivision
            this.subdivideCubic(a, e0, f0, m, level + 1);
            a = m;
            b = f1;
            c = e2;
            level++;
        }
    }

    /**
     * Finds the roots of the derivative by the quadratic formula: member is the t² coefficient and
     * sqrtMember is the discriminant over four, so t = (subMember ± sqrt) / member. A negative
     * discriminant makes sqrt NaN, which fails the range check. With p = 0, 10, 10, 0, member is
     * 0, and the linear branch gives t = 10 / 20 = 0.5 and a value of 7.5.
     */
    private Float[] cubicExtrema(final float p0, final float p1, final float p2, final float p3) {
        final List result = new ArrayList();
        final float[] t = new float[] {
                -1.0f,
                -1.0f
        };
        final float sqrtMember = -p0 * (p2 - p3) + p1 * p1 - (p2 + p3) * p1 + p2 * p2;
        final float sqrt = (float)-Math.sqrt(sqrtMember);
        final float subMember = -p0 + 2 * p1 - p2;
        final float member = -p0 + 3 * p1 - 3 * p2 + p3;

        // Roots
        if (member != 0) {
            t[0] = (subMember + sqrt) / member;
            t[1] = (subMember - sqrt) / member;
        } else if (subMember != 0) {
            // The derivative is linear here: its single root.
            t[0] = (p1 - p0) / (2 * subMember);
        }

        int counter = 0;
        for (int i = 0; i < t.length; i += 1) {
            // Extremum at the endpoints doesn't count
            if (t[i] > 0 && t[i] < 1) {
                result.add(new Float(BezierShape.cubicPoint(t[i], p0, p1, p2, p3)));
                counter++;
            }
        }

        // Always return at least one value
        if (counter == 0) {
            // Used when no root lies inside (0, 1), including the straight and NaN cases. The t =
            // 0.5 value lies on the curve, for example 1.5 for p = 0, 1, 2, 3.
            result.add(new Float(BezierShape.cubicPoint(0.5f, p0, p1, p2, p3)));
        }

        return (Float[])result.toArray(new Float[result.size()]);
    }

    @Override
    public void onGeometryChanged() {
        this.arrows.refresh();

        super.onGeometryChanged();
    }

    @Override
    public void draw(final Canvas canvas, final ScaleHelper scaleHelper, final Paint paint) {
        // Clear path
        this.path.reset();

        // Create path
        final int count = this.points.size();
        if (count > 1) {
            final CanvasObject first = (CanvasObject)this.points.get(0);
            this.path.moveTo(first.getScreenX(), first.getScreenY());
            final CanvasObject pointC;
            final CanvasObject pointD;
            // Points between the first and last act as control points; two points give a straight
            // segment.
            switch (count) {
                case 2 :
                    pointC = (CanvasObject)this.points.get(1);
                    this.path.lineTo(pointC.getScreenX(), pointC.getScreenY());
                    break;
                case 3 :
                    pointC = (CanvasObject)this.points.get(1);
                    pointD = (CanvasObject)this.points.get(2);
                    this.path.quadTo(
                            pointC.getScreenX(), pointC.getScreenY(),
                            pointD.getScreenX(), pointD.getScreenY()
                    );
                    break;
                case 4 :
                    pointC = (CanvasObject)this.points.get(1);
                    pointD = (CanvasObject)this.points.get(2);
                    final CanvasObject pointE = (CanvasObject)this.points.get(3);
                    this.path.cubicTo(
                            pointC.getScreenX(), pointC.getScreenY(),
                            pointD.getScreenX(), pointD.getScreenY(),
                            pointE.getScreenX(), pointE.getScreenY()
                    );
                    break;
            }

            // Draw
            this.stroke.applyTo(paint, this.selected, scaleHelper);
            canvas.drawPath(this.path, paint);
            this.arrows.draw(canvas, scaleHelper, this.selected, paint);
        }
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // Arrow state is restored and refreshed before the base state; a Bundle without "arrow"
        // leaves the arrows as they are.
        if (bundle.containsKey("arrow")) {
            this.arrows.restoreState(bundle.getBundle("arrow"));
            this.arrows.refresh();
        }
        super.restoreState(bundle);
    }

    @Override
    public void updateBounds(final Bounds bounds) {
        final CanvasObject pointA, pointB, pointC, pointD;
        Float[] list;
        float minX, maxX, minY, maxY;

        // Uses model coordinates, unlike draw. The endpoints lie on the curve, so they seed the
        // box, and only interior extrema can push it outward. Two or fewer points fall back to the
        // base class.
        switch (this.points.size()) {
            case 3 :
                // Get points
                pointA = (CanvasObject)this.points.get(0);
                pointB = (CanvasObject)this.points.get(1);
                pointC = (CanvasObject)this.points.get(2);

                // Calculate bounds
                minX = Math.min(pointA.getX(), pointC.getX());
                minY = Math.min(pointA.getY(), pointC.getY());
                maxX = Math.max(pointA.getX(), pointC.getX());
                maxY = Math.max(pointA.getY(), pointC.getY());

                // Calculate extremums
                final Float extremumX = this.quadraticExtremum(
                        pointA.getX(), pointB.getX(), pointC.getX()
                );
                if (extremumX != null) {
                    minX = Math.min(minX, extremumX.floatValue());
                    maxX = Math.max(maxX, extremumX.floatValue());
                }

                final Float extremumY = this.quadraticExtremum(
                        pointA.getY(), pointB.getY(), pointC.getY()
                );
                if (extremumY != null) {
                    minY = Math.min(minY, extremumY.floatValue());
                    maxY = Math.max(maxY, extremumY.floatValue());
                }

                // Update rect bounds
                this.bounds.setRect(minX, minY, maxX, maxY);

                // Expand by stroke
                this.bounds.expandByStroke(this.stroke);
                break;
            case 4 :
                // Get points
                pointA = (CanvasObject)this.points.get(0);
                pointB = (CanvasObject)this.points.get(1);
                pointC = (CanvasObject)this.points.get(2);
                pointD = (CanvasObject)this.points.get(3);

                // Calculate bounds
                minX = Math.min(pointA.getX(), pointD.getX());
                minY = Math.min(pointA.getY(), pointD.getY());
                maxX = Math.max(pointA.getX(), pointD.getX());
                maxY = Math.max(pointA.getY(), pointD.getY());

                // Calculate extremums
                list = this.cubicExtrema(
                        pointA.getX(), pointB.getX(), pointC.getX(), pointD.getX()
                );
                for (int i = 0; i < list.length; i += 1) {
                    minX = Math.min(minX, list[i].floatValue());
                    maxX = Math.max(maxX, list[i].floatValue());
                }
                list = this.cubicExtrema(
                        pointA.getY(), pointB.getY(), pointC.getY(), pointD.getY()
                );
                for (int i = 0; i < list.length; i += 1) {
                    minY = Math.min(minY, list[i].floatValue());
                    maxY = Math.max(maxY, list[i].floatValue());
                }

                // Update rect bounds
                this.bounds.setRect(minX, minY, maxX, maxY);

                // Expand by stroke
                this.bounds.expandByStroke(this.stroke);
                break;
            default :
                super.updateBounds(bounds);
        }
    }

    @Override
    public boolean canRemovePoint() {
        return this.hasMultiplePoints();
    }

    @Override
    public boolean canAddPoint() {
        // Takes points until all four exist.
        return this.points.size() < 4;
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
        if (!SchematicUtils.boundingBoxContains(this, x, y, tolerance)) return false;
        if (!this.hasMultiplePoints()) return true;

        // A hit tolerance of 9 makes the flatness limit 9 squared units, so pieces may bend up to
        // 3 units from their chord.
        this.tolerance = Math.pow(tolerance / 3.0f, 2.0);
        final CanvasObject first, last;
        this.flattenedPoints.clear();
        final int size = this.points.size();
        if (size > 0) {
            first = (CanvasObject)this.points.get(0);
            // The first endpoint goes in before subdivision and the last one after, since the
            // subdividers add only interior midpoints.
            this.flattenedPoints.add(CanvasObject.toPoint(first));
        }
        final CanvasObject pointA, pointB, pointC, pointD;
        switch (size) {
            case 3 :
                pointA = (CanvasObject)this.points.get(0);
                pointB = (CanvasObject)this.points.get(1);
                pointC = (CanvasObject)this.points.get(2);
                this.subdivideQuadratic(pointA, pointB, pointC, 0);
                break;
            case 4 :
                pointA = (CanvasObject)this.points.get(0);
                pointB = (CanvasObject)this.points.get(1);
                pointC = (CanvasObject)this.points.get(2);
                pointD = (CanvasObject)this.points.get(3);
                this.subdivideCubic(pointA, pointB, pointC, pointD, 0);
                break;
        }
        if (size > 1) {
            last = (CanvasObject)this.points.get(size - 1);
            this.flattenedPoints.add(CanvasObject.toPoint(last));
        }

        // Two-point shapes reach here as just their endpoints. The radius is half the stroke width
        // or the tolerance, whichever is larger.
        return SchematicUtils.lineContains(
                this.flattenedPoints, x, y, Math.max(this.stroke.width / 2, tolerance), false
        );
    }

}
