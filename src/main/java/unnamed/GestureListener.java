package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * onScale receives the platform ScaleGestureDetector itself, so the scale factor and focus point
 * are read from it.
 */
public interface GestureListener {
    boolean onDown(MotionEvent motionEvent);

    boolean onDoubleTap(MotionEvent motionEvent);

    boolean onLongPress(MotionEvent motionEvent);

    boolean onSingleTap(MotionEvent motionUp);

    boolean onScale(ScaleGestureDetector detector);

    boolean onMultiDrag(MotionEvent e1, MotionEvent e2, MotionEvent e3, float distanceX, float distanceY);

    boolean onDrag(MotionEvent e2, float distanceX, float distanceY);

    void onGestureBegin(MotionEvent e);

    void onGestureEnd();
}
