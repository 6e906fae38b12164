/*
 * Exposes a stroke style and the invalidate hook StrokeStyle calls.
 */
package unnamed;

public interface StyleOwner {
   StrokeStyle getStrokeStyle();

   void invalidate();
}
