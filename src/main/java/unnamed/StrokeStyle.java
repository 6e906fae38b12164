/*
 * Holds a shape's stroke settings and applies them to a Paint. A selected shape is drawn in a
 * precomputed mixed color, and the width is scaled by the helper's scale and zoom. An owner, when
 * one is given, is told to invalidate after the width really changes.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public final class StrokeStyle {
   public boolean enabled = true;
   public float width = 0.0F;
   public int color = Color.BLACK;
   public int dashPattern = 0;
   int resolvedColor = Color.BLACK;
   private StyleOwner owner = null;

   public StrokeStyle() {
   }

   public StrokeStyle(StyleOwner owner) {
      this.owner = owner;
   }

   /**
    * Widths of 0 or less are ignored. Setting the same width again skips invalidate.
    */
   public final void setWidth(float width) {
      if(width > 0.0F) {
         boolean changed = this.width != width;
         this.width = width;
         // The owner refreshes arrows and text from the new width.
         if(changed && this.owner != null) {
            this.owner.invalidate();
         }
      }

   }

   public final void setColor(int color) {
      this.color = color;
      // The selected-state color is mixed once here, so applyTo only chooses between the two
      // colors.
      this.resolvedColor = SchematicUtils.mixColors(-16777024, this.color);
   }

   public final void applyTo(Paint paint, boolean selected, ScaleHelper helper) {
      SchematicUtils.reset(paint);
      paint.setStyle(Paint.Style.STROKE);
      if(selected) {
         paint.setColor(this.resolvedColor);
      } else {
         paint.setColor(this.color);
      }

      // A width of 0.5 with scale 12.6 and zoom 2 gives a 12.6-pixel stroke, and the dash effect
      // is sized from that same pixel width.
      float strokeWidth = this.width * helper.scale * helper.getOwner().zoom;
      paint.setStrokeWidth(strokeWidth);
      paint.setPathEffect(SchematicUtils.getPathEffect(this.dashPattern, strokeWidth));
   }
}
