package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Feeds the platform gesture and scale detectors and forwards to GestureListener. The first
 * scroll of a gesture goes to onScrollStart, and up, cancel and outside events to onGestureEnd.
 */
public final class GestureHandler implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
   private MotionEvent lastScroll;
   private boolean scaling = false;
   private boolean scrolled = false;
   private boolean flinging = false;
   private final GestureListener listener;
   private final GestureDetector gestureDetector;
   private final ScaleGestureDetector scaleDetector;

   public GestureHandler(Context context, GestureListener listener) {
      this.listener = listener;
      this.gestureDetector = new GestureDetector(context, this);
      this.gestureDetector.setOnDoubleTapListener(this);
      this.scaleDetector = new ScaleGestureDetector(context, this);
   }

   public final boolean onTouch(MotionEvent event) {
      // Up, cancel and outside clear the scaling and scroll state and notify onGestureEnd. They
      // then fall through so both detectors still see the event.
      switch(event.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
         this.scaling = false;
         this.scrolled = false;
         this.listener.onGestureEnd(event);
      default:
         // The scale detector goes first, so a scale starting on this event sets scaling before
         // onScroll runs.
         this.scaleDetector.onTouchEvent(event);
         return this.gestureDetector.onTouchEvent(event);
      }
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      return this.listener.onDoubleTap(event);
   }

   @Override
   public final boolean onDoubleTapEvent(MotionEvent event) {
      return false;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      // Each new down re-enables flings until a scale begins.
      this.flinging = true;
      return this.listener.onDown(event);
   }

   @Override
   public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
      this.listener.onGestureEnd(start);
      boolean handled;
      // A fling is forwarded only when no scale began since the down and either velocity exceeds
      // 350. The velocities are passed divided by 1.5.
      if(this.flinging && (Math.abs(velocityX) > 350.0F || Math.abs(velocityY) > 350.0F)) {
         handled = this.listener.onFling(start, velocityX / 1.5F, velocityY / 1.5F);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void onLongPress(MotionEvent event) {
      if(!this.scaling) {
         this.listener.onLongPress();
      }

   }

   @Override
   public final boolean onScale(ScaleGestureDetector detector) {
      return this.listener.onScale(detector);
   }

   @Override
   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      this.scaling = true;
      this.flinging = false;
      return true;
   }

   @Override
   public final void onScaleEnd(ScaleGestureDetector detector) {
   }

   @Override
   public final boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
      boolean handled;
      // While scaling, scrolls are swallowed as handled.
      if(this.scaling) {
         handled = true;
      } else if(!this.scrolled) {
         // The first scroll after a reset asks the listener to accept it. Only if accepted do
         // later scrolls go to onScroll.
         this.scrolled = this.listener.onScrollStart(start);
         // obtain makes a copy so the event can be kept past this callback; the copy from an
         // earlier gesture is recycled first.
         if(this.lastScroll != null) {
            this.lastScroll.recycle();
         }
         this.lastScroll = MotionEvent.obtain(start);
         handled = this.scrolled;
      } else {
         handled = this.listener.onScroll(start, this.lastScroll, current, distanceX, distanceY);
         // The previous copy is recycled before being replaced by a copy of the current event.
         this.lastScroll.recycle();
         this.lastScroll = MotionEvent.obtain(current);
      }

      return handled;
   }

   @Override
   public final void onShowPress(MotionEvent event) {
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      return this.listener.onSingleTap(event);
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      return false;
   }
}
