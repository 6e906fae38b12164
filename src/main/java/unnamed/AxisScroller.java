/*
 * Models the scroll position along one axis as a chain of timed phases: a fling with constant
 * deceleration (mode 0), a spring swing past an edge up to range pixels (mode 1), and a spring
 * back onto a resting position (mode 2). fling sets up the first phase. The caller then polls
 * updatePosition, which writes current from the time elapsed since startTime; when it returns
 * false, the caller calls update to chain into the next phase from where the last one ended.
 * start, velocity, startTime and duration always describe the active phase, and finalPos is where
 * that phase stops.
 */
package unnamed;

import android.view.animation.AnimationUtils;

/**
 * This class encapsulates scrolling on one axis. The class is a container
 * for the state variables that determine the scroll position.
 */
public final class AxisScroller {
    AxisScroller() { }

    public int current;

    private int start;
    private int finalPos;
    private int mode = 0;

    private int velocity;
    private float deceleration;

    private long startTime;
    private int duration;
    float friction = 0.16f;

    private int range;
    /**
     * Deceleration magnitude shared by every instance. fling divides by it, so it must be set
     * before any fling, as DualScroller's constructor does.
     */
    static float physicalCoeff;

    public boolean finished = true;

    /**
     * Solves from + v·t + f·t²/2 = to for t and returns it in ms, or 0 when the target is never
     * reached. E.g. from 0 to 200 with v 1000 and f -2000: the discriminant is 200000 and the root
     * 447.2, so t = (-1000 + 447.2) / -2000 = 0.276 s, giving 276.
     */
    private static int computeDuration(int from, int to,
            float v, float f) {
        float discriminant = v * v - (from - to) * (2.0f * f);
        int time;
        if (discriminant >= 0.0f) {
            float r = (float) Math.sqrt(discriminant);
            time = (int) (1000.0f * (-v - (f < 0.0f ? -r : r)) / f);
        } else {
            time = 0;
        }
        return time;
    }

    private void startSpring(int iCurrent, int iFinalPos, boolean bForward) {
        finished = false;
        this.mode = 2;

        start = iFinalPos;
        finalPos = iFinalPos;
        velocity = (int) ((bForward ? 1.0 : -1.0) * (Math.abs(iFinalPos - iCurrent) * SPRING_FREQUENCY));

        duration = 200;
        // Setting the clock back 100 ms makes a·t start at π/2, the sine's peak, so the first
        // position is the iCurrent passed in. At 200 ms sin π = 0 and the axis rests on iFinalPos.
        startTime -= 100;
    }

    private boolean springBack(int iCurrent, int iStart, int iEnd) {
        finished = true;
        start = iCurrent;

        velocity = 0;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        duration = 0;

        if (iCurrent < iStart) {
            startSpring(iCurrent, iStart, false);
        } else if (iCurrent > iEnd) {
            startSpring(iCurrent, iEnd, true);
        }

        return !finished;
    }

    private void onEdgeReached() {
        // Amplitude of the spring motion that starts at the edge
        float distance = velocity / SPRING_FREQUENCY;

        // distance is the peak of the sine. If the peak stays inside range, the axis swings out
        // and back in one half-period (π/a = 200 ms); otherwise mode 1 stops at range. E.g.
        // velocity 3000 gives distance 191, and with range 100, asin(0.524)/a gives 35 ms.
        if (Math.abs(distance) < range) {
            this.mode = 2;
            finalPos = start;
            duration = 200;

            return;
        }

        this.mode = 1;
        finalPos = start + ((this.velocity > 0) ? range : - range);
        duration = (int) (1000.0 * Math.asin(
                (finalPos - start) / distance) / SPRING_FREQUENCY);
    }

    public final void finish() {
        current = finalPos;
        finished = true;
    }

    public final void fling(int iCurrent, int velocityIn, int iStart,
            int iEnd,int range) {
        this.mode = 0;
        this.range = range;
        this.finished = false;

        this.start = iCurrent;

        // Initialize the variables
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocityIn;
        // A velocity of 1000 against a deceleration of 2000 gives duration 500 ms and finalPos
        // iCurrent + 250. A zero velocity gives duration 0 and finalPos iCurrent.
        deceleration = this.velocity > 0 ? -physicalCoeff : physicalCoeff;

        // Duration are expressed in milliseconds
        duration = (int) (-1000.0f * this.velocity / deceleration);

        // Velocities are expressed in pixels per second. Result distance
        //is in pixels.
        finalPos = iCurrent - Math.round(
                (this.velocity * this.velocity) / (2.0f * deceleration));

        // Check if there is an overflow
        if (finalPos < iStart) {
            finalPos = iStart;
            // The fling is cut short at the edge: duration becomes the time to reach it, which
            // update later compares against the full stop time.
            duration = computeDuration(start, iStart, this.velocity, deceleration);
        }

        if (this.finalPos > iEnd) {
            finalPos = iEnd;
            duration = computeDuration(start, iEnd, this.velocity, deceleration);
        }

        if (iCurrent > iEnd) {
            if (iCurrent >= iEnd + range) {
                // Already at or beyond the overshoot limit, so the spring back starts from the
                // limit itself rather than from iCurrent.
                springBack(iEnd + range, iStart, iEnd);
            } else if (velocityIn <= 0) {
                springBack(iCurrent, iStart, iEnd);
            } else {
                long time = AnimationUtils.currentAnimationTimeMillis();

                // Treats the overshoot as part of a spring that left iEnd earlier. t is when a
                // sine starting at iEnd reaches iCurrent while moving at velocityIn, so the clock
                // is set back by t and velocity becomes the speed at the edge, velocityIn /
                // cos(a·t).
                double t = Math.atan((iCurrent - iEnd) * SPRING_FREQUENCY / velocityIn) /
                        SPRING_FREQUENCY;

                this.startTime = (long)(time - 1000 * t);
                this.start = iEnd;
                this.velocity = (int) (velocityIn / Math.cos(t * SPRING_FREQUENCY));

                onEdgeReached();
            }
        } else if (iCurrent < iStart) {
            if (iCurrent <= iStart - range) {
                springBack(iStart - range,iStart,iEnd);
            } else if (velocityIn >= 0) {
                springBack(iCurrent,iStart,iEnd);
            } else {
                long time = AnimationUtils.currentAnimationTimeMillis();
                double t = Math.atan((iCurrent - iStart) * SPRING_FREQUENCY / velocityIn) /
                        SPRING_FREQUENCY;

                startTime = (long)(time - 1000 * t);
                start = iStart;

                velocity = (int) (velocityIn / Math.cos(t * SPRING_FREQUENCY));

                onEdgeReached();
            }
        }
    }

    public final boolean updatePosition() {
        long time = AnimationUtils.currentAnimationTimeMillis();

        long elapsed = time - startTime;

        if (elapsed > duration) {
            return false;
        }

        double distance;

        if (mode == 0) {
            float  t = elapsed / 1000.0f;
            int   v = velocity;
            float    d = deceleration;
            distance = v * t + (d * t) * t / 2.0f;
        } else {
            float t = ((float) elapsed) / 1000;
            float a = SPRING_FREQUENCY;
            float v = (float) velocity;

            distance = (v / a) * Math.sin(a * t);
        }

        current = start + (int) distance;

        return true;
    }

    public final boolean update() {
        switch (this.mode) {
            case 0:
                int timeToStop = (int) (-1000.0f * velocity / deceleration);

                // A duration shorter than the full stop time means the edge clamp ended the fling.
                // The speed left at the edge, v + d·duration, seeds the spring past it.
                if (duration < timeToStop) {
                    start = finalPos;
                    velocity += (deceleration * duration) / 1000.0f;
                    this.startTime += duration;
                    onEdgeReached();
                } else {
                    return false;
                }

                break;
            case 1:
                this.startTime += duration;
                // Springs from the outer limit back to the edge. startSpring's sine starts at its
                // peak, which is this finalPos, so the motion stays continuous.
                startSpring(finalPos, finalPos - ((velocity > 0) ? range: -range),
                        velocity > 0);

                break;
            case 2:
                velocity = (int) (velocity * friction);

                if (Math.abs(velocity) < Float.MAX_VALUE) {
                    return false;
                } else {
                    this.startTime += duration;
                }

                break;
        }

        updatePosition();
        return true;
    }

    // Angular frequency of the spring motion at the edges
    private static final float SPRING_FREQUENCY = 15.707964f;
}
