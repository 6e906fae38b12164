/*
 * Measure strategy whose methods both return zero, whatever view or sizes are passed.
 */
package unnamed;

import android.view.View;

public final class ZeroMeasure extends MeasureStrategy {

    @Override
    final int getMeasure(View view, int i) {
        return 0;
    }

    @Override
    public final int getMeasureWithin(View view, int i, int i2) {
        return 0;
    }
}
