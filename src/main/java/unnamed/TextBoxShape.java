/*
 * Two-point rectangular shape that carries a TextBlock and lays its lines out inside the
 * rectangle. The two points may sit in any corner order; the left, right, top and bottom getters
 * sort them. Width, height, the inset and lineY come from those points. draw and hitText use the
 * same baseline from lineY and the same alignment codes 0 to 2, so lines are tested where they are
 * drawn. Each point change relays out the text before the parent hook runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import java.util.List;

/*
 * Description of abstract shape element which
 * contains text block
 */
public abstract class TextBoxShape extends FillableShape implements SizedShape {
    // ==========================================================
    // Fields
    // ==========================================================
    private TextBlock textLayout;

    // ==========================================================
    // Constructors
    // ==========================================================
    public TextBoxShape(int shapeId, UnitBase owner) {
        super(shapeId, owner);
        // The text block gets both the owning unit and this shape.
        this.textLayout = new TextBlock(owner, this);
    }

    /**
     * Padding that centres a handle-wide column in the shape: (width - handleWidth) / 2. Example:
     * width 100 and handle width 80 give 10.
     */
    private float getTextInset() {
        return (this.getWidth() - this.getHandleWidth()) / 2.0f;
    }

    /**
     * Returns true when the touch lies within tolerance of the box around any single text line;
     * the whole rectangle does not count.
     */
    protected final boolean hitText(float touchX, float touchY, float tolerance) {
        TextMeasurer measurer = TextMeasurer.getInstance();
        String typeface = this.textLayout.typeface;
        // Text is measured at viewport scale, so measured widths are divided by scale to get back
        // to shape units.
        float textSize = this.viewport.scale * this.textLayout.textSize;
        RectF hitRect = new RectF();
        List lines = this.textLayout.lines;
        int lastLine = lines.size() - 1;

        float lineHeight = this.textLayout.measureHeight(1.0f) / this.viewport.scale;
        // Baseline of the bottom line; lines above it are stacked upward one lineHeight each.
        float startY = this.lineY(lines.size(), lineHeight);

        // Lines are tested bottom-up: i = 0 is the last line, whose box spans from startY -
        // lineHeight to startY.
        for (int i = 0; i <= lastLine; ++i) {
            Bounds.resetRect(hitRect);
            TextLabel label = (TextLabel) lines.get(lastLine - i);
            // Measured at scaled text size, so the pixel widths below are divided by scale.
            Rect labelRect = measurer.measureText(typeface, textSize, label.text);
            float labelX = alignedX(labelRect);
            float rightX;
            // The right edge is the start plus the text width for case 0, the centre plus half the
            // text width for case 1, and the right inset, which does not depend on the text, for
            // case 2.
            switch (this.textLayout.alignment) {
                case 0:
                    rightX = alignedX(labelRect) + labelRect.width() / this.viewport.scale;
                    break;
                case 1:
                    rightX = this.getLeftPoint().getX() + this.getWidth() / 2.0f
                            + labelRect.width() / 2.0f / this.viewport.scale;
                    break;
                case 2:
                    rightX = this.getRightPoint().getX() - this.getTextInset();
                    break;
                default:
                    throw new IllegalStateException("Wrong text alignment!");
            }
            // Example: with startY 180 and lineHeight 20, i = 0 spans 160 to 180 and i = 1 spans
            // 140 to 160.
            hitRect.set(labelX, startY - lineHeight * (float) (i + 1), rightX, startY - lineHeight * (float) i);
            if (SchematicUtils.boundingBoxContains(hitRect, touchX, touchY, tolerance)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Alignment 0, 1 and 2 mean left inset, centred and right inset; any other value throws.
     */
    private float alignedX(Rect textBounds) {
        float startX;
        switch (textLayout.alignment) {
            case 0:
                // The measured left offset of the text is added in shape units.
                startX = getLeftPoint().getX() + getTextInset() + (float) textBounds.left / viewport.scale;
                break;
            case 1:
                // Example: left 0, width 100 and a text 40 wide at scale 1 give a start of (100 -
                // 40) / 2 = 30.
                startX = getLeftPoint().getX() + (getWidth() - (float) textBounds.width() / viewport.scale) / 2.0f;
                break;
            case 2:
                startX = getRightPoint().getX() - getTextInset() - (float) textBounds.width() / viewport.scale;
                break;
            default:
                throw new IllegalStateException("Wrong text alignment!");
        }
        return startX;
    }

    /**
     * Baseline for a block of lineIndex lines centred vertically: bottom - height/2 + lineIndex/2
     * * lineHeight. Example: bottom 200, height 100, three lines of 20 give 150 + 30 = 180.
     */
    public final float lineY(int lineIndex, float lineHeight) {
        return this.getBottomPoint().getY() - this.getHeight() / 2.0f + (float) lineIndex / 2.0f * lineHeight;
    }

    /**
     * Any change of points relays out the text lines.
     */
    @Override
    public void onGeometryChanged() {
        // Lines are laid out again before the parent hook, so anything run by the parent sees the
        // new layout.
        this.textLayout.layoutLines();
        super.onGeometryChanged();
    }

    public final float getWidth() {
        // Never negative, because the right point has the larger or equal x.
        return this.getRightPoint().getX() - this.getLeftPoint().getX();
    }

    @Override
    public boolean hasText() {
        return true;
    }

    @Override
    public final boolean canRemovePoint() {
        // Together with canAddPoint, this keeps at most two points and never lets one be removed.
        return false;
    }

    public final float getHeight() {
        return this.getBottomPoint().getY() - this.getTopPoint().getY();
    }

    @Override
    public final void invalidate() {
        this.textLayout.layoutLines();
        super.invalidate();
    }

    public final float getTextX() {
        float textX = 0.0F;
        // Unlike alignedX, an unknown alignment here yields 0 instead of throwing.
        switch (this.textLayout.alignment) {
            case 0:
                // Gives the anchor passed to drawText: the left inset, the centre or the right
                // inset. alignedX, by contrast, gives where the glyphs start.
                textX = this.getLeftPoint().getX() + this.getTextInset();
                break;
            case 1:
                textX = this.getLeftPoint().getX() + this.getWidth() / 2.0F;
                break;
            case 2:
                textX = this.getRightPoint().getX() - this.getTextInset();
        }

        return textX;
    }

    @Override
    public void draw(Canvas canvas, ScaleHelper scaleHelper, Paint paint) {
        super.draw(canvas, scaleHelper, paint);
        List lines = this.textLayout.lines;
        // Lines are drawn bottom-up from the baseline, each one lineHeight higher; the baseline is
        // computed in shape units, then converted to screen.
        if (lines.size() > 0) {
            // The zoom is used as the pixel font size, both to measure line height and to set up
            // the paint.
            float pixelFontSize = scaleHelper.getOwner().zoom;
            float lineHeight = this.textLayout.measureHeight(pixelFontSize);
            float screenTextX = scaleHelper.toRightOffset(this.getTextX());
            // The baseline is the same lineY value hitText uses, converted to a screen offset.
            float bottomOffset = scaleHelper.toBottomOffset(this.lineY(lines.size(),
                    this.textLayout.measureHeight(1.0F) / this.viewport.scale));
            this.textLayout.applyTo(paint, this.selected, scaleHelper, pixelFontSize);
            int lastIndex = lines.size() - 1;

            for (int i = 0; i <= lastIndex; ++i) {
                TextLabel line = (TextLabel) lines.get(lastIndex - i);
                // Line i from the bottom is drawn i line heights above the bottom baseline.
                canvas.drawText(line.text, screenTextX, bottomOffset - (float) i * lineHeight, paint);
            }
        }

    }

    /**
     * The corner getters take the two points in any order; with a single point all four return it.
     * At least one point is required.
     */
    public final CanvasObject getLeftPoint() {
        CanvasObject p1 = (CanvasObject) this.points.get(0);
        CanvasObject p2 = this.hasMultiplePoints() ? (CanvasObject) this.points.get(1) : p1;
        // With equal x this returns the second point while getRightPoint returns the first, so the
        // two are different objects even on a tie.
        return p2.getX() > p1.getX() ? p1 : p2;
    }

    public final CanvasObject getRightPoint() {
        CanvasObject p1 = (CanvasObject) this.points.get(0);
        CanvasObject p2 = this.hasMultiplePoints() ? (CanvasObject) this.points.get(1) : p1;
        return p2.getX() > p1.getX() ? p2 : p1;
    }

    public final CanvasObject getTopPoint() {
        CanvasObject p1 = (CanvasObject) this.points.get(0);
        CanvasObject p2 = this.hasMultiplePoints() ? (CanvasObject) this.points.get(1) : p1;
        return p2.getY() > p1.getY() ? p1 : p2;
    }

    public final CanvasObject getBottomPoint() {
        CanvasObject p1 = (CanvasObject) this.points.get(0);
        CanvasObject p2 = this.hasMultiplePoints() ? (CanvasObject) this.points.get(1) : p1;
        return p2.getY() > p1.getY() ? p2 : p1;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Text is restored before the parent fields, and a missing "text" key keeps the current
        // text.
        if (bundle.containsKey("text")) {
            this.textLayout.restoreState(bundle.getBundle("text"));
        }

        super.restoreState(bundle);
    }

    /**
     * Needs a second point; it is placed relative to the first, so a negative width puts it to the
     * left.
     */
    public final void setSecondX(float width) {
        ((CanvasObject) this.points.get(1)).setX(((CanvasObject) this.points.get(0)).getX() + width);
    }

    @Override
    public final TextBlock getTextBlock() {
        return this.textLayout;
    }

    @Override
    public Bundle saveState() {
        // The parent bundle already holds the shape id and stroke, and the text goes in under
        // "text".
        Bundle bundle = super.saveState();
        // Text is saved only while hasText() is true, which subclasses may override.
        if (this.hasText()) {
            bundle.putBundle("text", this.textLayout.saveState());
        }

        return bundle;
    }

    @Override
    public final boolean canAddPoint() {
        // Allows adding only while the shape has fewer than two points.
        return this.points.size() < 2;
    }

    /**
     * Needs a second point; a negative height puts it above the first.
     */
    public final void setSecondY(float height) {
        ((CanvasObject) this.points.get(1)).setY(((CanvasObject) this.points.get(0)).getY() + height);
    }
}
