package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

/**
 * Keeps the fling and spring-back state of the horizontal and the
 * vertical axis.
 */
public final class DualScroller {
    public final AxisScroller horizontal = new AxisScroller();
    public final AxisScroller vertical = new AxisScroller();

    /**
     * @param context The context of this application.
     */
    public DualScroller(Context context) {
        // Both axes get a spring friction of 0.16 through the chained constructors.
        this(context, null);
    }

    /**
     * @param context       The context of this application.
     * @param interpolator  Not used.
     */
    private DualScroller(Context context, Interpolator interpolator) {
        this(context, 0.16f, 0.16f);
    }


    /**
     *
     *
     * @param context              The context of this application.
     * @param resetFrictionX       Factor applied to the x velocity on each
     *                             spring-back step.
     * @param resetFrictionY       Like resetFrictionX, but for y.
     *
     */
    private DualScroller(Context context, float resetFrictionX,
                         float resetFrictionY) {
        // Deceleration in pixels per second squared: gravity (386.0878 inches
        // per second squared) scaled by the screen density and the scroll friction.
        AxisScroller.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f *
                386.0878f *
                ViewConfiguration.getScrollFriction();

        // Each spring-back step keeps this fraction of the velocity, e.g. 1000 px/s becomes 160.
        horizontal.friction = resetFrictionX;
        vertical.friction = resetFrictionY;
    }

    /**
     * True only when neither axis has a fling or spring in progress.
     */
    public final boolean isFinished() {
        return horizontal.finished && vertical.finished;
    }
}
