/*
 * Abstract rule that sizes a view, either from one value or from two.
 */
package unnamed;

import android.view.View;

/**
 * A rule that gives a view a size, alone or within a second bound.
 */
public abstract class MeasureStrategy {

    abstract int getMeasure(View view, int i);

    public abstract int getMeasureWithin(View view, int i, int i2);
}
