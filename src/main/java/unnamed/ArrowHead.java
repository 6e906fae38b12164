/*
 * Computes, draws and bounds one arrow head at an end of a polyline. A caller sets tip and base
 * (two neighbouring points) and stroke, then updateWings places the wing points in world
 * coordinates; for types 6 and 7 it places a circle centre in wingA instead. draw turns these
 * points into a screen path and paints it, and updateBounds reports the world-space box. The type
 * number picks the wing angle, whether the path is open, closed, curved or a circle, and whether
 * it is filled. Type 0, and any value outside 1 to 9, draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ArrowHead implements Shape {
    // ==========================================================
    // Fields
    // ==========================================================

    public CanvasObject tip;
    public CanvasObject base;
    public StrokeStyle stroke;
    public float size;
    public int type;
    /**
     * 0 marks the head at the start of a polyline and any other value the end; ArrowPair reads it
     * to pick tip and base.
     */
    public int position;
    /**
     * Wing end points in world coordinates, written by updateWings; for types 6 and 7 wingA holds
     * the circle centre and wingB is not read.
     */
    public final CanvasObject wingA;
    public final CanvasObject wingB;
    /**
     * Scratch path, rebuilt on every draw call.
     */
    private final Path outline;
    /**
     * Built with this head as owner, so its getRect asks updateBounds to recompute the box.
     */
    private final Bounds bounds;

    // ==========================================================
    // Constructors
    // ==========================================================

    public ArrowHead() {
        this.type = 0;
        this.position = 0;
        this.wingA = new CanvasObject();
        this.wingB = new CanvasObject();
        this.outline = new Path();
        this.bounds = new Bounds(this);
    }

    /**
     * Steps back from coordinate by size along angle; paired with offsetY it gives the point size
     * units behind the tip in direction angle.
     */
    private float offsetX(float coordinate, float angle) {
        return (float) ((double) coordinate - (double) this.size * Math.cos(angle));
    }

    private int pickColor(boolean selected) {
        return selected ? this.stroke.resolvedColor : this.stroke.color;
    }

    /**
     * Resets the shared paint to a stroke in the state colour. Line width is scaled by the
     * helper's scale and its owner's zoom, so width 1, scale 2 and zoom 1.5 give 3.
     */
    private Paint applyPaint(ScaleHelper helper, boolean selected, Paint paint) {
        SchematicUtils.reset(paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.pickColor(selected));
        paint.setStrokeWidth(this.stroke.width * helper.scale * helper.getOwner().zoom);
        return paint;
    }

    private float offsetY(float coordinate, float angle) {
        return (float) ((double) coordinate - (double) this.size * Math.sin(angle));
    }

    // ==========================================================
    // Methods
    // ==========================================================
    public final void updateWings() {
        // Needs tip, base and stroke set first. rotation is the direction from base to tip, and
        // each wing sits size (six stroke widths) back from the tip at rotation plus or minus the
        // half angle. Example: base (0,0), tip (10,0), stroke width 1, type 1 gives rotation 0 and
        // size 6, so wingA is (10 − 6·cos30°, −6·sin30°) = (4.80, −3) and wingB is (4.80, 3).
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
                float rotation = (float) Math.atan2(this.tip.getY() - this.base.getY(), this.tip.getX() - this.base.getX());
                float angleA;
                float angleB;
                switch (this.type) {
                    case 1:
                    case 2:
                    case 5:
                        // 30 degrees
                        angleA = rotation + 0.5235988F;
                        angleB = rotation + -0.5235988F;
                        break;
                    case 3:
                    case 4:
                        // 45 degrees
                        angleA = rotation + 0.7853982F;
                        angleB = rotation + -0.7853982F;
                        break;
                    case 6:
                    case 7:
                    default:
                        throw new IllegalStateException("Unexpected arrow type");
                    case 8:
                    case 9:
                        // 15 degrees
                        angleA = rotation + 0.2617994F;
                        angleB = rotation + -0.2617994F;
                }

                this.size = 6.0F * this.stroke.width;
                this.wingA.setPositionSilently(this.offsetX(this.tip.getX(), angleA), this.offsetY(this.tip.getY(), angleA));
                this.wingB.setPositionSilently(this.offsetX(this.tip.getX(), angleB), this.offsetY(this.tip.getY(), angleB));
                break;
            case 6:
            case 7:
                // Types 6 and 7 put a circle centre two stroke widths back from the tip along the
                // line, and size doubles as the circle's radius.
                float trimAngle = (float) Math.atan2(this.tip.getY() - this.base.getY(), this.tip.getX() - this.base.getX());
                this.size = 2.0F * this.stroke.width;
                this.wingA.setPositionSilently(this.offsetX(this.tip.getX(), trimAngle),
                        this.offsetY(this.tip.getY(), trimAngle));
        }

    }

    public final void setType(int newType) {
        if (this.type != newType) {
            this.type = newType;
        }

    }

    /**
     * Builds the path from the wing points left by the last updateWings call, so that call must
     * run after the points move. Only the wings are projected to the screen here; the tip's screen
     * coordinates are read as they stand.
     */
    public final void draw(Canvas canvas, ScaleHelper scaler, boolean selected, Paint paint) {
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
                this.wingA.updateScreenPosition(scaler);
                this.wingB.updateScreenPosition(scaler);
                this.outline.reset();
                this.outline.moveTo(this.wingA.getScreenX(), this.wingA.getScreenY());
                this.outline.lineTo(this.tip.getScreenX(), this.tip.getScreenY());
                this.outline.lineTo(this.wingB.getScreenX(), this.wingB.getScreenY());
                // Type 5 curves back to wingA through control points at the midpoints of the two
                // tip-to-wing edges. Types 2, 4 and 9 close the triangle with a straight edge,
                // while 1, 3 and 8 break here and stay an open V.
                if (this.type == 5) {
                    this.outline.cubicTo((this.wingB.getScreenX() + this.tip.getScreenX()) / 2.0F,
                            (this.wingB.getScreenY() + this.tip.getScreenY()) / 2.0F,
                            (this.wingA.getScreenX() + this.tip.getScreenX()) / 2.0F,
                            (this.wingA.getScreenY() + this.tip.getScreenY()) / 2.0F,
                            this.wingA.getScreenX(), this.wingA.getScreenY());
                } else if (this.type != 9 && this.type != 2 && this.type != 4) {
                    break;
                }

                this.outline.close();
                break;
            case 6:
            case 7:
                this.wingA.updateScreenPosition(scaler);
                this.outline.reset();
                this.outline.addCircle(this.wingA.getScreenX(), this.wingA.getScreenY(),
                        this.size * scaler.scale * scaler.getOwner().zoom,
                        Path.Direction.CW);
        }

        // Types 1, 3 and 8 are only stroked. The rest are filled and then stroked along the same
        // path, so the outline is painted over the fill.
        switch (this.type) {
            case 1:
            case 3:
            case 8:
                canvas.drawPath(this.outline, this.applyPaint(scaler, selected, paint));
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                SchematicUtils.reset(paint);
                paint.setStyle(Paint.Style.FILL);
                // Type 6 gives a white circle with an outline in the state colour.
                if (this.type == 6) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(this.pickColor(selected));
                }

                canvas.drawPath(this.outline, paint);
                canvas.drawPath(this.outline, this.applyPaint(scaler, selected, paint));
        }

    }

    @Override
    public final void updateBounds(Bounds target) {
        // A type with no case below keeps these inverted extremes, and the rect stays inverted
        // after expandByStroke.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
                minX = Math.min(this.tip.getX(), Math.min(this.wingA.getX(), this.wingB.getX()));
                minY = Math.min(this.tip.getY(), Math.min(this.wingA.getY(), this.wingB.getY()));
                maxX = Math.max(this.tip.getX(), Math.max(this.wingA.getX(), this.wingB.getX()));
                maxY = Math.max(this.tip.getY(), Math.max(this.wingA.getY(), this.wingB.getY()));
                break;
            case 6:
            case 7:
                // The circle's box spans size on each side of its centre in world units, before
                // draw scales the radius.
                minX = this.wingA.getX() - this.size;
                minY = this.wingA.getY() - this.size;
                maxX = this.wingA.getX() + this.size;
                maxY = this.wingA.getY() + this.size;
        }

        target.setRect(minX, minY, maxX, maxY);
        // Adds half the stroke width on each side so the drawn line stays inside the box.
        target.expandByStroke(this.stroke);
    }

    @Override
    public final Bounds getBounds() {
        return this.bounds;
    }
}
