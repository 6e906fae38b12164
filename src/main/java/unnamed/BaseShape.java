/*
 * Holds what every shape shares here: a fixed id, a viewport owner and a selection flag. It also
 * declares the hit-testing, moving, drawing and state-saving methods that each concrete shape
 * supplies.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.List;

/*
 * This is base implementation of Shape interface
 * which:
 * 1) Holds the shape id
 * 2) Stores viewport for shape
 * 3) Holds selection state
 */
public abstract class BaseShape implements Shape {
    public final int shapeId;
    /**
     * FillableShape.draw passes this flag on to choose the selected fill and stroke colours.
     */
    protected boolean selected;
    protected UnitBase viewport;

    public BaseShape(int shapeId, UnitBase owner) {
        this.shapeId = shapeId;
        // Stored as given; this class never reads it.
        this.viewport = owner;
    }

    public abstract void applyTransform(ScaleHelper helper);

    public abstract float getX();

    public abstract float getY();

    public abstract boolean hasText();

    public abstract boolean hitTest(float x, float y, float tolerance);

    public abstract boolean isClosed();

    public abstract boolean isMultiPoint();

    public abstract void moveTo(float x, float y);

    public abstract void restoreState(Bundle bundle);

    public abstract Bundle saveState();

    public abstract List getPoints();

    public final int getId() {
        return this.shapeId;
    }

    public abstract void draw(Canvas canvas, ScaleHelper scaler, Paint paint);

    public final boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
