/*
 * Callbacks a gesture source delivers: down, single and double taps, long press, scroll start and
 * scroll steps with start, previous and current events plus distances, flings with velocities,
 * scaling, and gesture end.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public interface GestureListener {
    boolean onScrollStart(MotionEvent motionEvent);

    boolean onDoubleTap(MotionEvent motionEvent);

    boolean onSingleTap(MotionEvent motionEvent);

    boolean onDown(MotionEvent motionEvent);

    boolean onScale(ScaleGestureDetector detector);

    boolean onScroll(MotionEvent start, MotionEvent previous, MotionEvent current, float distanceX, float distanceY);

    boolean onFling(MotionEvent start, float velocityX, float velocityY);

    void onGestureEnd(MotionEvent e);

    void onLongPress();
}
