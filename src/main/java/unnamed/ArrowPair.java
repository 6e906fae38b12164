/*
 * Keeps the start and end ArrowHead of one polyline in step with its point list. refresh points
 * each head at the two points at its own end and recomputes the wings, and draw then paints both
 * heads. saveState and restoreState carry only the two type numbers, under the keys startArrow and
 * endArrow. setStroke shares one stroke style with both heads.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.List;

public final class ArrowPair {
    // ==========================================================
    // Ends
    // ==========================================================
    public final ArrowHead startArrow;
    public final ArrowHead endArrow;

    // ==========================================================
    // Foreign fields
    // ==========================================================
    private final List points;

    // ==========================================================
    // Constructors
    // ==========================================================
    public ArrowPair(List points) {
        this.points = points;
        this.startArrow = new ArrowHead();
        this.startArrow.position = 0;
        this.endArrow = new ArrowHead();
        this.endArrow.position = 1;
    }

    /**
     * The start head takes index 0 as tip and index 1 as base. The end head takes the last and
     * next-to-last points, so with four points its tip is index 3 and its base index 2. This needs
     * at least two points, which refresh checks.
     */
    private void assignEnds(ArrowHead arrow) {
        if (arrow.position == 0) {
            arrow.tip = (CanvasObject) this.points.get(0);
            arrow.base = (CanvasObject) this.points.get(1);
        } else {
            int lastIndex = this.points.size() - 1;
            arrow.tip = (CanvasObject) this.points.get(lastIndex);
            arrow.base = (CanvasObject) this.points.get(lastIndex - 1);
        }
    }

    // ==========================================================
    // Methods
    // ==========================================================

    /**
     * Return type of the start arrow
     *
     * @return arrow type
     */
    public final int getStartType() {
        return this.startArrow.type;
    }

    public final void setStartType(int type) {
        this.startArrow.setType(type);
    }

    /**
     * Draw arrows
     *
     * @param canvas canvas to draw
     * @param scaler ruler
     * @param selected whether the selection color is used
     * @param paint paint
     */
    public final void draw(Canvas canvas, ScaleHelper scaler, boolean selected, Paint paint) {
        this.startArrow.draw(canvas, scaler, selected, paint);
        this.endArrow.draw(canvas, scaler, selected, paint);
    }

    /**
     * Restore data
     *
     * @param bundle where previous data stored
     */
    public final void restoreState(Bundle bundle) {
        // Each key is optional; a missing one leaves that head's type unchanged.
        if (bundle.containsKey("startArrow")) {
            this.setStartType(bundle.getInt("startArrow"));
        }

        if (bundle.containsKey("endArrow")) {
            this.setEndType(bundle.getInt("endArrow"));
        }

    }

    /**
     * Both heads get the same StrokeStyle object, so a change to its width or colour affects both.
     */
    public final void setStroke(StrokeStyle style) {
        startArrow.stroke = style;
        endArrow.stroke = style;
    }

    public final int getEndType() {
        return this.endArrow.type;
    }

    public final void setEndType(int type) {
        this.endArrow.setType(type);
    }

    /**
     * With fewer than two points nothing changes, and both heads keep their previous tip, base and
     * wings.
     */
    public final void refresh() {
        if (points.size() > 1) {
            assignEnds(startArrow);
            startArrow.updateWings();
            assignEnds(endArrow);
            endArrow.updateWings();
        }
    }

    /**
     * Save arrow types to bundle
     *
     * @return gained bundle
     */
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("startArrow", this.getStartType());
        bundle.putInt("endArrow", this.getEndType());
        return bundle;
    }
}
