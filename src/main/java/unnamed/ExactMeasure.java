/*
 * Measure strategy whose methods both return the first size argument unchanged, ignoring the view.
 */
package unnamed;

import android.view.View;

public final class ExactMeasure extends MeasureStrategy {

    @Override
    final int getMeasure(View view, int i) {
        return i;
    }

    @Override
    public final int getMeasureWithin(View view, int i, int i2) {
        return i;
    }
}
