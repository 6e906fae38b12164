/*
 * Holds an anchor's coordinates, a list index and the canvas object attached to it; attach also
 * moves that object to the given layer.
 */
package unnamed;

public final class AnchorPoint {
   public CanvasObject anchorNode;
   public float anchorX;
   public float anchorY;
   public int index = 0;

   public AnchorPoint(int index) {
      this.index = index;
   }

   public final void setX(float x) {
      this.anchorX = x;
   }

   public final void attach(CanvasObject node, int layer) {
      this.anchorNode = node;
      this.anchorNode.setLayer(layer);
   }

   public final void setY(float y) {
      this.anchorY = y;
   }
}
