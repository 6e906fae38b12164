/*
 * Holds a shape's fill settings and applies them to a Paint as a pattern shader. shadedColor is
 * derived from fillColor and is used in its place while the shape is selected. saveState stores
 * only the enabled flag, colour and shader type, and restoreState rebuilds shadedColor through
 * setFillColor.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

public final class FillStyle {
    // ==========================================================
    // Fields
    // ==========================================================

    public boolean fillEnabled;
    public int fillColor;
    public int shaderType;
    /**
     * Only the constructor and setFillColor keep this in step with fillColor, so colour changes
     * should go through setFillColor.
     */
    private int shadedColor;

    // ==========================================================
    // Constructors
    // ==========================================================

    public FillStyle() {
        // Defaults are fill on, black and shader type 0.
        this.fillEnabled = true;
        this.fillColor = Color.BLACK;
        this.shaderType = 0;
        this.shadedColor = SchematicUtils.mixColors(-16777024, this.fillColor);
    }

    // ==========================================================
    // Inherited methods
    // ==========================================================

    /**
     * Save fill style
     *
     * @return {@code Bundle} object containing the style customization
     */
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDrawFill", this.fillEnabled);
        bundle.putInt("fillColor", this.fillColor);
        bundle.putInt("shader", this.shaderType);
        return bundle;
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.shadedColor = SchematicUtils.mixColors(-16777024, fillColor);
    }

    public final void applyFill(Paint paint, boolean selected, float paintScale) {
        SchematicUtils.reset(paint);
        paint.setStyle(Paint.Style.FILL);
        // Selected shapes use the derived colour; all others use fillColor.
        if (selected) {
            // paintScale is passed to the pattern shader, so patterns follow the zoom.
            paint.setShader(PatternShaders.createShader(this.shaderType, paintScale, this.shadedColor));
        } else {
            paint.setShader(PatternShaders.createShader(this.shaderType, paintScale, this.fillColor));
        }

    }

    /**
     * Restore fill style
     *
     * @param bundle where the style is stored
     */
    public final void restoreState(Bundle bundle) {
        // Each key is optional and a missing one keeps the current value; the keys match those
        // written by saveState.
        if (bundle.containsKey("isDrawFill")) {
            this.fillEnabled = bundle.getBoolean("isDrawFill");
        }

        if (bundle.containsKey("fillColor")) {
            this.setFillColor(bundle.getInt("fillColor"));
        }

        if (bundle.containsKey("shader")) {
            this.shaderType = bundle.getInt("shader");
        }

    }
}
