/*
 * Adds a FillStyle to a stroked shape. draw paints the inherited path first with the fill and then
 * with the stroke. Saved state nests the fill's bundle under the key fill, beside the stroke data
 * from the superclass.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public abstract class FillableShape extends StrokedShape implements HasFill {
    // ==========================================================
    // Fields
    // ==========================================================
    protected final FillStyle fill;

    // ==========================================================
    // Constructors
    // ==========================================================
    public FillableShape(int shapeId, UnitBase owner) {
        super(shapeId, owner);
        this.fill = new FillStyle();
    }

    // ==========================================================
    // Methods
    // ==========================================================

    @Override
    public void draw(Canvas canvas, ScaleHelper helper, Paint paint) {
        // The fill goes first so the stroke is drawn over its edge; applyFill resets the shared
        // Paint before setting it up.
        if (this.fill.fillEnabled) {
            this.fill.applyFill(paint, this.selected, helper.getOwner().zoom);
            canvas.drawPath(this.path, paint);
        }

        if (this.stroke.enabled) {
            this.stroke.applyTo(paint, this.selected, helper);
            canvas.drawPath(this.path, paint);
        }

    }

    @Override
    public void restoreState(Bundle bundle) {
        // Without a fill key the fill settings stay as they are.
        if (bundle.containsKey("fill")) {
            this.fill.restoreState(bundle.getBundle("fill"));
        }

        super.restoreState(bundle);
    }

    // ==========================================================
    // Inherited methods
    // ==========================================================
    @Override
    public final FillStyle getFill() {
        return this.fill;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = super.saveState();
        bundle.putBundle("fill", this.fill.saveState());
        return bundle;
    }
}
