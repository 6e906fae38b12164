/*
 * Text anchored at one CanvasObject, with a TextBlock holding the lines, font, size and alignment,
 * and a RotationTransform about the same point. draw rotates the canvas around the screen anchor
 * and paints the lines bottom-up, so the last line sits on the anchor baseline and earlier lines
 * stack above it. updateBounds and hitTest measure each line with TextMeasurer at the
 * viewport-scaled font size and divide back to workspace units. They use the same bottom-up
 * offsets and alignment-based horizontal extents. hitTest first undoes the rotation so it can test
 * unrotated boxes. getBounds returns the rotation object rather than a separate Bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * Text shape of workspace.
 */
public final class TextShape extends BaseShape implements RotatableHolder,
        SizedShape {

    /**
     * Position of this shape.
     */
    private final CanvasObject point;

    /**
     * Rotation data.
     */
    public final RotationTransform rotation;

    /**
     * Text model.
     */
    private final TextBlock textModel;

    /**
     * Construct text shape.
     *
     * @param viewport workspace viewport
     */
    public TextShape(final UnitBase viewport) {
        super(7, viewport);

        point = new CanvasObject();

        textModel = new TextBlock(viewport, this);

        // The rotation pivots on the anchor point. getBounds and getRotation both return this same
        // object.
        rotation = new RotationTransform(this, point);
    }

    @Override
    public final boolean hasText() {
        return true;
    }

    @Override
    public final boolean isClosed() {
        return true;
    }

    @Override
    public final List getPoints() {
        // Fixed-size list holding only the anchor, so points cannot be added or removed.
        return Arrays.asList(point);
    }

    @Override
    public final TextBlock getTextBlock() {
        return textModel;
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
        // The save/restore pair keeps the rotation from leaking into later shapes drawn on the
        // same canvas.
        canvas.save();
        canvas.rotate(rotation.angle, point.getScreenX(),
                point.getScreenY());

        final float scaleFactor = scale.getOwner().zoom;
        final float fontHeight =
                textModel.measureHeight(scaleFactor);

        textModel.applyTo(paint, selected, scale, scaleFactor);

        // Lines are drawn from the last one upwards.
        final List list = textModel.lines;
        // size is the last index. An empty line list gives -1, so nothing is drawn.
        final int size = list.size() - 1;

        for (int i = 0; i <= size; i++) {
            canvas.drawText(((TextLabel)list.get(size - i)).text,
                    point.getScreenX(),
                    point.getScreenY() - fontHeight * i, paint);
        }

        canvas.restore();
    }

    @Override
    public final void restoreState(final Bundle savedState) {
        if (savedState.containsKey("text")) {
            textModel.restoreState(savedState.getBundle("text"));
        }
    }

    /**
     * Calculate start X position.
     *
     * @param bounds text bounds
     * @return position
     */
    private float computeTextX(final Rect bounds) {
        // Alignment 0 starts at the measured left offset. Alignment 1 centres on the anchor.
        // Alignment 2 ends at the anchor. Any other value throws. For example, a 60-pixel-wide
        // line at viewport scale 2 spans 30 units, so centred text starts 15 units left of the
        // anchor.
        switch (textModel.alignment) {
            case 0:
                return point.getX() + bounds.left / viewport.scale;
            case 1:
                return point.getX() - (bounds.width() / 2.0f) / viewport.scale;
            case 2:
                return point.getX() - bounds.width() / viewport.scale;
            default:
                throw new IllegalStateException("Wrong text alignment!");
        }
    }

    /**
     * Calculate start Y position of item.
     *
     * @param bounds text bounds
     * @param index  item index
     * @param height text height
     * @return position
     */
    private float computeTextY(final Rect bounds,
                               final int index,
                               final float height) {
        // Each line moves up by one line height per index, matching draw's bottom-up order. The
        // measured top offset is divided by viewport.scale to convert it to workspace units.
        return point.getY() - height * index + bounds.top / viewport.scale;
    }

    /**
     * Calculate end X position.
     *
     * @param bounds text bounds
     * @return position
     */
    private float computeTextEndX(final Rect bounds) {
        switch (textModel.alignment) {
            case 0:
                return point.getX() + bounds.right / viewport.scale;
            case 1:
                return point.getX() + (bounds.width() / 2.0f) / viewport.scale;
            case 2:
                return point.getX();
            default:
                throw new IllegalStateException("Wrong text alignment!");
        }
    }

    /**
     * Calculate end Y position of item.
     *
     * @param bounds text bounds
     * @param index  item index
     * @param height text height
     * @return position
     */
    private float computeTextEndY(final Rect bounds,
                                  final int index,
                                  final float height) {
        return point.getY() - height * index + bounds.bottom / viewport.scale;
    }

    @Override
    public final void updateBounds(final Bounds target) {
        final TextMeasurer helper = TextMeasurer.getInstance();

        final String fontName = textModel.typeface;
        // Text is measured at the scaled font size in pixels. The measured box is then divided by
        // viewport.scale in the compute helpers.
        final float fontSize = textModel.textSize * viewport.scale;

        // Line height is measured at factor 1 and converted to workspace units, so bounds do not
        // depend on the current zoom.
        final float height =
                textModel.measureHeight(1) / viewport.scale;

        final List list = textModel.lines;
        final int size = list.size() - 1;

        // The rect is reset before it is extended, so it covers only the current lines. With no
        // lines it stays in its reset state.
        Bounds.resetRect(target.rect);
        Rect requiredBox;
        for (int i = 0; i <= size; i++) {
            requiredBox = helper.measureText(fontName, fontSize,
                    ((TextLabel)list.get(size - i)).text);
            target.extend(computeTextX(requiredBox),
                    computeTextY(requiredBox, i, height),
                    computeTextEndX(requiredBox),
                    computeTextEndY(requiredBox, i, height));
        }
    }

    @Override
    public final void applyTransform(final ScaleHelper scale) {
        point.updateScreenPosition(scale);
    }

    @Override
    public final boolean isMultiPoint() {
        // True only when the text is not empty.
        return !SchematicUtils.isEmpty(textModel.text);
    }

    @Override
    public final float getHandleHeight() {
        return -1000;
    }

    public final void setX(final float value) {
        point.setX(value);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("shape", shapeId);
        // Only the text bundle is saved. restoreState reads only "text", so the position and
        // rotation are not part of this state.
        bundle.putBundle("text", textModel.saveState());
        return bundle;
    }

    public final void setY(final float value) {
        point.setY(value);
    }

    @Override
    public final float getX() {
        return point.getX();
    }

    @Override
    public final float getHandleWidth() {
        return -1000;
    }

    @Override
    public final boolean hitTest(final float x,
                                 final float y,
                                 final float accuracy) {
        // The touch is mapped back through the rotation, so the unrotated line boxes computed
        // below can be tested directly.
        final float rx = rotation.inverseRotateX(x, y);
        final float ry = rotation.inverseRotateY(x, y);

        final TextMeasurer helper = TextMeasurer.getInstance();

        final String fontName = textModel.typeface;
        final float fontSize = textModel.textSize * viewport.scale;

        final float height =
                textModel.measureHeight(1) / viewport.scale;

        RectF bounds = new RectF();
        final List list = textModel.lines;
        final int size = list.size() - 1;

        Rect requiredBox;
        for (int i = 0; i <= size; i++) {
            Bounds.resetRect(bounds);
            requiredBox = helper.measureText(fontName, fontSize,
                    ((TextLabel)list.get(size - i)).text);
            bounds.set(computeTextX(requiredBox),
                    computeTextY(requiredBox, i, height),
                    computeTextEndX(requiredBox),
                    computeTextEndY(requiredBox, i, height));
            // Each line box is grown by accuracy, and the first line that contains the point ends
            // the search.
            if (SchematicUtils.boundingBoxContains(bounds, rx, ry, accuracy)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final float getY() {
        return point.getY();
    }

    @Override
    public final Bounds getBounds() {
        // The rotation object serves as the bounds, so callers get bounds that follow the
        // rotation.
        return rotation;
    }

    @Override
    public final RotationTransform getRotation() {
        return rotation;
    }
}
