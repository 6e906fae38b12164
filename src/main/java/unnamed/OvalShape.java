package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class OvalShape extends EllipseHitShape {

    public OvalShape(final UnitBase owner) {
        super(0x00000005, owner);
    }

    @Override
    public float getHandleWidth() {
        // Handles span three quarters of the shape; a width of 100 gives 75.
        return this.getWidth() * 0.75f;
    }

    @Override
    public float getHandleHeight() {
        return this.getHeight() * 0.75f;
    }

    @Override
    public void draw(final Canvas canvas, final ScaleHelper scaleHelper, final Paint paint) {
        // Calculate bounds
        this.ovalBounds.set(
                this.getLeftPoint().getScreenX(),
                this.getTopPoint().getScreenY(),
                this.getRightPoint().getScreenX(),
                this.getBottomPoint().getScreenY()
        );

        // Clear path
        this.path.reset();
        // The path is rebuilt from screen coordinates on every draw before the base draw renders
        // it.
        this.path.addOval(this.ovalBounds, Path.Direction.CW);

        // Draw
        super.draw(canvas, scaleHelper, paint);
    }

    @Override
    public boolean hitTest(final float x, final float y, final float tolerance) {
        // A hit is a point on the text, near the outline or inside the oval, and either way it must
        // first pass the bounding box test.
        return SchematicUtils.boundingBoxContains(this, x, y, tolerance)
                && (this.hitText(x, y, tolerance) || this.containsPoint(x, y, tolerance));
    }

}
