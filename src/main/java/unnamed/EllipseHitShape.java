/*
 * Tests whether a point hits an ellipse whose extent comes from the left, top, right and bottom
 * points. classifyPoint builds an ellipse from that box, grown or shrunk by a threshold, finds its
 * two foci and compares the summed focal distances with the major axis. containsPoint calls it
 * twice, accepting points inside a filled shape or on the stroke ring of an unfilled one.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Description of elliptic shape itself
 * It provides means to detect if given point is inside its ellipse area
 */

public abstract class EllipseHitShape extends TextBoxShape {
    // ==========================================================
    // Fields
    // ==========================================================
    protected final RectF ovalBounds;
    /**
     * Foci storage, overwritten on every classifyPoint call.
     */
    private final Point2D startPoint;
    private final Point2D endPoint;

    // ==========================================================
    // Constructors
    // ==========================================================
    public EllipseHitShape(int shapeId, UnitBase owner) {
        super(shapeId, owner);
        this.ovalBounds = new RectF();
        this.startPoint = new Point2D();
        this.endPoint = new Point2D();
    }

    // Compares the sum of distances to both foci with the major axis:
    // -1 inside the ellipse, 0 on it, 1 outside
    private int classifyPoint(float x, float y, float threshold) {
        // A positive threshold grows the box on every side and a negative one shrinks it.
        float outerX1 = this.getLeftPoint().getX() - threshold;
        float outerY1 = this.getTopPoint().getY() - threshold;
        float outerX2 = this.getRightPoint().getX() + threshold;
        float outerY2 = this.getBottomPoint().getY() + threshold;
        float semiWidth = Math.abs(outerX1 - outerX2) / 2.0f;
        float semiHeight = Math.abs(outerY1 - outerY2) / 2.0f;
        // The longer half-side becomes the semi-major axis; a circle takes the horizontal branch.
        boolean isVertical = semiHeight > semiWidth;
        float semiMajor;
        float semiMinor;
        if (isVertical) {
            semiMajor = semiHeight;
            semiMinor = semiWidth;
        } else {
            semiMinor = semiHeight;
            semiMajor = semiWidth;
        }
        // The focal distance is c = a·sqrt(1 − b²/a²). For a box 10 wide and 6 tall, a = 5, b = 3
        // and c = 4, so the foci sit 4 left and right of the centre. A circle or a zero-size box
        // keeps c at 0, with both foci at the centre.
        float linearEccentricity = 0.0f;
        if (semiMinor != semiMajor && semiMajor != 0.0f) {
            linearEccentricity = (float) ((double) semiMajor *
                    Math.sqrt(1.0D - Math.pow(semiMinor, 2.0D) / Math.pow(semiMajor, 2.0D)));
        }

        if (isVertical) {
            this.startPoint.setX((outerX1 + outerX2) / 2.0f);
            this.startPoint.setY((outerY1 + outerY2) / 2.0f - linearEccentricity);
            this.endPoint.setX(this.startPoint.getX());
            this.endPoint.setY((outerY1 + outerY2) / 2.0f + linearEccentricity);
        } else {
            this.startPoint.setX((outerX1 + outerX2) / 2.0f - linearEccentricity);
            this.startPoint.setY((outerY1 + outerY2) / 2.0f);
            this.endPoint.setX((outerX1 + outerX2) / 2.0f + linearEccentricity);
            this.endPoint.setY(this.startPoint.getY());
        }

        float majorAxisLength = 2.0f * semiMajor;
        float distanceSum = SchematicUtils.getDistance(x, y, this.startPoint.getX(), this.startPoint.getY())
                + SchematicUtils.getDistance(x, y, this.endPoint.getX(), this.endPoint.getY());
        // Continuing the example, the centre has distances 4 + 4 = 8, which is less than 10, so it
        // returns −1.
        if (distanceSum < majorAxisLength) {
            return -1;
        } else {
            return distanceSum > majorAxisLength ? 1 : 0;
        }
    }

    // ==========================================================
    // Methods
    // ==========================================================
    public final boolean containsPoint(float x, float y, float maxThreshold) {
        // The margin is at least half the stroke width, so a stroke of width 4 with a threshold of
        // 1 uses 2.
        float strokeHalf = Math.max(this.stroke.width / 2.0f, maxThreshold);
        int result = this.classifyPoint(x, y, strokeHalf);
        if (result == 0 || result == -1) {
            if (this.fill.fillEnabled) {
                return true;
            }

            // For an unfilled shape the point must also lie on or outside the ellipse shrunk by
            // the same margin. Only a ring about twice that margin wide around the outline passes.
            float negativeHalf = Math.max(this.stroke.width / 2.0f, maxThreshold);
            int innerResult = this.classifyPoint(x, y, -negativeHalf);
            return innerResult == 0 || innerResult == 1;
        } else {
            return false;
        }
    }
}
