/*
 * Extends Bounds with a rotation about an anchor point, caching the cosine and sine of the angle
 * and of its negation whenever setRotation runs. getRect returns the axis-aligned box around the
 * rotated corners of the base rectangle, and getUnrotatedBounds returns the base rectangle itself.
 * The inverse methods map a point back through the negated angle about the same anchor.
 */
package unnamed;

import android.graphics.RectF;

public final class RotationTransform extends Bounds {
   public float angle = 0.0F;
   /**
    * These caches match angle 0 until setRotation runs, so a fresh transform leaves points
    * unchanged.
    */
   private float cosAngle = 1.0F;
   private float sinAngle = 0.0F;
   private float cosInverse = 1.0F;
   private float sinInverse = 0.0F;
   private CanvasObject anchor;
   private final RectF tmpBounds;

   public RotationTransform(Shape shape, CanvasObject anchor) {
      super(shape);
      this.anchor = anchor;
      this.tmpBounds = new RectF();
   }

   /**
    * Rotates (x, y) by angle about the anchor. At angle 0 the input comes back unchanged and the
    * anchor is not read.
    */
   private float rotateX(float x, float y) {
      return this.angle != 0.0F?this.cosAngle * (x - this.anchor.getX()) - this.sinAngle * (y - this.anchor.getY()) + this.anchor.getX():x;
   }

   private float rotateY(float x, float y) {
      return this.angle != 0.0F?this.sinAngle * (x - this.anchor.getX()) + this.cosAngle * (y - this.anchor.getY()) + this.anchor.getY():y;
   }

   public final float inverseRotateX(float x, float y) {
      return this.angle != 0.0F?this.cosInverse * (x - this.anchor.getX()) - this.sinInverse * (y - this.anchor.getY()) + this.anchor.getX():x;
   }

   public final void setRotation(float degrees) {
      // normalized to whole degrees in [0, 360)
      this.angle = (float)((int)((360.0F + degrees) % 360.0F));
      // At 90 degrees cosAngle is about 0 and sinAngle is 1, so a point one unit right of the
      // anchor maps to one unit along +y.
      this.cosAngle = (float)Math.cos(Math.toRadians((double)this.angle));
      this.sinAngle = (float)Math.sin(Math.toRadians((double)this.angle));
      this.cosInverse = (float)Math.cos(Math.toRadians((double)(-this.angle)));
      this.sinInverse = (float)Math.sin(Math.toRadians((double)(-this.angle)));
   }

   public final float inverseRotateY(float x, float y) {
      return this.angle != 0.0F?this.sinInverse * (x - this.anchor.getX()) + this.cosInverse * (y - this.anchor.getY()) + this.anchor.getY():y;
   }

   @Override
   public final RectF getRect() {
      // The rotated box spans the minimum and maximum over all four rotated corners, so a 10 × 2
      // rectangle at 90 degrees yields a 2 × 10 box. The same tmpBounds instance is returned on
      // every call, so a kept reference changes on the next call.
      RectF bounds = super.getRect();
      if(this.angle == 0.0F) {
         this.tmpBounds.set(bounds);
      } else {
         float topLeftX = this.rotateX(bounds.left, bounds.top);
         float topLeftY = this.rotateY(bounds.left, bounds.top);
         float topRightX = this.rotateX(bounds.right, bounds.top);
         float topRightY = this.rotateY(bounds.right, bounds.top);
         float bottomRightX = this.rotateX(bounds.right, bounds.bottom);
         float bottomRightY = this.rotateY(bounds.right, bounds.bottom);
         float bottomLeftX = this.rotateX(bounds.left, bounds.bottom);
         float bottomLeftY = this.rotateY(bounds.left, bounds.bottom);
         float minX = Math.min(topLeftX, Math.min(topRightX, Math.min(bottomRightX, bottomLeftX)));
         float minY = Math.min(topLeftY, Math.min(topRightY, Math.min(bottomRightY, bottomLeftY)));
         float maxX = Math.max(topLeftX, Math.max(topRightX, Math.max(bottomRightX, bottomLeftX)));
         float maxY = Math.max(topLeftY, Math.max(topRightY, Math.max(bottomRightY, bottomLeftY)));
         this.tmpBounds.set(minX, minY, maxX, maxY);
      }

      return this.tmpBounds;
   }

   /**
    * The Bounds rectangle with no rotation applied.
    */
   public final RectF getUnrotatedBounds() {
      return super.getRect();
   }
}
