/*
 * Mutable float point; setPosition returns this for chaining and is the only overridable setter.
 */
package unnamed;

public class Point2D {
	public float x = 0, y = 0;

	public final void setX(float x) {
		this.x = x;
	}

	public final float getX() {
		return x;
	}

	public Point2D setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final float getY() {
		return y;
	}
}
