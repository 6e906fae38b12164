/*
 * Measure strategy whose methods both return Integer.MIN_VALUE, whatever view or sizes are passed.
 */
package unnamed;

import android.view.View;

public final class UnboundedMeasure extends MeasureStrategy {

    @Override
    final int getMeasure(View view, int i) {
        return Integer.MIN_VALUE;
    }

    @Override
    public final int getMeasureWithin(View view, int i, int i2) {
        return Integer.MIN_VALUE;
    }
}
