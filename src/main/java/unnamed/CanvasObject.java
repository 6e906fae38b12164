/*
 * Canvas shape with a model position from the vertex chain, plus a cached screen position, a layer
 * and a visibility flag. moveTo and setPositionSilently both pass animated as false, so
 * moveListener fires only when setPositionNotifying gets true. screenX and screenY stay stale
 * until updateScreenPosition runs.
 */
package unnamed;

public class CanvasObject extends CompositeVertex {
	public static Point2D toPoint(CanvasObject shape) {
		return new Point2D().setPosition(shape.getX(), shape.getY());
	}

	private float screenX = 0f;
	private float screenY = 0f;
	private int layer = -1;
	public boolean visible = true;
	public Outlined moveListener;

	public int getType() {
		return -1;
	}

	@Override
	public final CompositeVertex moveTo(float x, float y) {
		return setPositionNotifying(x, y, false);
	}

	public final CanvasObject setPositionNotifying(float x, float y, boolean animated) {
		// Goes through CompositeVertex.moveTo, which also snaps every attached child vertex to the
		// same point.
		super.moveTo(x, y);
		if (animated && moveListener != null)
			moveListener.onGeometryChanged();
		return this;
	}

	public final void setLayer(int value) {
		layer = value;
	}

	public final void updateScreenPosition(ScaleHelper scaler) {
		screenX = scaler.toRightOffset(getX());
		screenY = scaler.toBottomOffset(getY());
	}

	public final CanvasObject setPositionSilently(float _x, float _y) {
		return setPositionNotifying(_x, _y, false);
	}

	public final float getScreenX() {
		return screenX;
	}

	public final float getScreenY() {
		return screenY;
	}

	public final int getLayer() {
		return layer;
	}
}
