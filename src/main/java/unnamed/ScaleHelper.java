package unnamed;

/**
 * Converts between screen pixels and drawing units using scale and the owner's zoom, margin,
 * offsets and grid.
 */
public final class ScaleHelper extends UnitBase {
   private final DrawingSettings settings;

   public ScaleHelper(ArrowPathBuilder builder) {
      super(builder);
      this.settings = builder.settings;
   }

   /**
    * This maps screen to units. With value 120, margin 20, zoom 2, scale 10 and leftOffset 3, the
    * result is 100/2/10+3 = 8. An axis other than 0 or 1 returns the value unchanged.
    */
   private float convert(float value, int axis) {
      switch(axis) {
      case 0:
         value = (value - this.owner.margin) / this.owner.zoom / this.scale + this.owner.leftOffset;
         break;
      case 1:
         value = (value - this.owner.margin) / this.owner.zoom / this.scale + this.owner.topOffset;
      }

      return value;
   }

   public final float toLeft(float value) {
      return this.convert(value, 0);
   }

   public final float snapConvert(float value, int axis) {
      float converted = this.convert(value, axis);
      float result;
      if(this.settings.snapToGrid) {
         float spacing = this.owner.gridSpacing;
         // The value is rounded to the nearest grid multiple. For example, 7.4 with spacing 2
         // gives round(3.7)*2 = 8.
         result = (float)Math.round(converted / this.owner.gridSpacing) * spacing;
      } else {
         result = converted;
      }

      return result;
   }

   public final ArrowPathBuilder getOwner() {
      return this.owner;
   }

   public final float toTop(float value) {
      return this.convert(value, 1);
   }

   public final float snapToGrid(float value) {
      return this.settings.snapToGrid?this.owner.gridSpacing * (float)Math.round(value / this.owner.gridSpacing):value;
   }

   /**
    * Going from units to pixels subtracts the offset and applies scale and zoom. margin is not
    * added back.
    */
   public final float toRightOffset(float value) {
      return this.scaleValue(value - this.owner.leftOffset);
   }

   public final float toBottomOffset(float value) {
      return this.scaleValue(value - this.owner.topOffset);
   }

   public final float scaleValue(float value) {
      return value * this.scale * this.owner.zoom;
   }
}
