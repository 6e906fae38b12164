/*
 * Draws an axis-aligned rectangle from the box's left, top, right and bottom points. It rebuilds
 * the path each draw and lets TextBoxShape paint it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Rectangle shape of workspace.
 */
public final class RectangleShape extends TextBoxShape {

    /**
     * Construct rectangle shape.
     *
     * @param viewport workspace viewport
     */
    public RectangleShape(final UnitBase viewport) {
        super(6, viewport);
    }

    @Override
    public final void draw(final Canvas canvas,
                           final ScaleHelper scale,
                           final Paint paint) {
        path.reset();
        // The corners use screen coordinates, so applyTransform must already have updated them.
        // The path is clockwise.
        path.addRect(getLeftPoint().getScreenX(), getTopPoint().getScreenY(),
                getRightPoint().getScreenX(), getBottomPoint().getScreenY(),
                Path.Direction.CW);
        super.draw(canvas, scale, paint);
    }

    @Override
    public final float getHandleHeight() {
        // One stroke width is removed from each side. For example, height 20 with stroke 2 gives
        // 16.
        return getHeight() - 2 * stroke.width;
    }

    @Override
    public final float getHandleWidth() {
        return getWidth() - 2 * stroke.width;
    }

    @Override
    public final boolean hitTest(final float x,
                                 final float y,
                                 final float accuracy) {
        boolean inside = false;
        if (SchematicUtils.boundingBoxContains(this, x, y, accuracy)) {
            if (fill.fillEnabled) {
                inside = true;
            }
            else if (hitText(x, y, accuracy)) {
                inside = true;
            }
            else {
                // Without fill or a text hit, only the border band counts. A point hits when it
                // lies inside the box grown by accuracy but outside the box shrunk by accuracy.
                inside = !SchematicUtils.
                        boundingBoxContains(this, x, y, -accuracy);
            }
        }
        return inside;
    }
}
