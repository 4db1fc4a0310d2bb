package app.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Drags the view it is set on with one finger and pinch-zooms it with two. The optional callback
 * runs when a finger goes down. One instance may serve several views: it works on the touched one.
 */
public class ImageTouchListener implements View.OnTouchListener {

  /** Told when a finger touches the view. */
  public interface TouchCallback {
    void onTouch();
  }

  public float minScale = 0.5f;

  public float maxScale = 8.0f;

  private final TouchCallback callback;

  private ScaleGestureDetector scaleDetector;

  private View target;

  private float lastX;

  private float lastY;

  private boolean resync;

  public ImageTouchListener(TouchCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    target = view;
    if (scaleDetector == null) {
      scaleDetector = new ScaleGestureDetector(view.getContext(),
          new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
              // The factor multiplies the current scale, kept between minScale and maxScale.
              float scale = target.getScaleX() * detector.getScaleFactor();
              scale = Math.max(minScale, Math.min(maxScale, scale));
              target.setScaleX(scale);
              target.setScaleY(scale);
              return true;
            }
          });
    }
    scaleDetector.onTouchEvent(event);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        if (callback != null) {
          callback.onTouch();
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        resync = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Screen coordinates, so the view's own move does not feed back into the drag.
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && !resync) {
          view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
          view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        resync = false;
        lastX = event.getRawX();
        lastY = event.getRawY();
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_POINTER_UP:
        // The first finger may change: the next move only takes up its place.
        resync = true;
        break;
      default:
        break;
    }
    return true;
  }
}
