/*
 * Lets the user drag, pinch-scale and twist-rotate a view by setting its translation, scale,
 * rotation and pivot directly. onTouch first passes each event to a MultiTouchDetector, whose
 * ScaleRotateListener builds a TransformState and applies it. It then handles one-finger dragging
 * itself, unless a multi-touch gesture is in progress. The enabled flags and scale limits are read
 * on each event, so they can change mid-touch.
 */
package app.gesture;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.traditionalfamily.Utils.Vector2D;

import app.multitouch.MultiTouchDetector;

public class TransformTouchListener implements View.OnTouchListener {
  public boolean rotationEnabled = true;

  public boolean translationEnabled = true;

  public boolean scalingEnabled = true;

  public float minScale = 0.3F;

  public float maxScale = 8.0F;

  public TransformCallback listener;

  public MultiTouchDetector gestureDetector;

  /**
   * Id of the pointer that drives dragging, or -1 when no pointer is tracked; with -1, ACTION_MOVE
   * finds no index and does nothing.
   */
  public int pointerId = -1;

  public float lastX;

  public float lastY;

  /**
   * Cleared on ACTION_DOWN and set by any ACTION_MOVE, so ACTION_UP counts the touch as a click
   * only if no move event came in between.
   */
  public boolean moved = true;

  public TransformTouchListener(TransformCallback listener) {
    this.listener = listener;
    gestureDetector = new MultiTouchDetector(new ScaleRotateListener(null));
  }

  /**
   * Wraps once into range: 190 becomes -170 and -200 becomes 160.
   */
  public static float normalizeAngle(float angle) {
    if (angle > 180) {
      angle -= 360;
    } else if (angle < -180) {
      angle += 360;
    }
    return angle;
  }

  // Moves the view by a delta given in its own (scaled and rotated) coordinates.
  public static void translateBy(View view, float dx, float dy) {
    float[] delta = new float[] { dx, dy };
    // Mapping the local delta through the view's matrix turns it into parent-space movement, so a
    // 10-unit delta on a view scaled by 2 shifts it 20 pixels.
    Matrix matrix = view.getMatrix();
    matrix.mapVectors(delta);
    view.setTranslationX(view.getTranslationX() + delta[0]);
    view.setTranslationY(view.getTranslationY() + delta[1]);
  }

  public static void applyState(View view, TransformState state) {
    applyTransform(view, state);
  }

  // Changes the pivot while compensating the translation so the view stays in place.
  public static void setPivot(View view, float targetPivotX, float targetPivotY) {
    if (view.getPivotX() == targetPivotX && view.getPivotY() == targetPivotY) {
      return;
    }

    // The local origin is mapped to the parent before and after the pivot change, and the shift is
    // subtracted from the translation, so a scaled or rotated view stays where it was.
    float[] before = {0, 0};
    view.getMatrix().mapPoints(before);

    view.setPivotX(targetPivotX);
    view.setPivotY(targetPivotY);

    float[] after = {0, 0};
    view.getMatrix().mapPoints(after);
    view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
    view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
  }

  public static void applyTransform(View view, TransformState state) {
    // The pivot is set first so the scale and rotation turn about the gesture's starting focus.
    // Scale is clamped on the product: a view at 2 with factor 5 and maxScale 8 ends at 8, not 10.
    setPivot(view, state.pivotX, state.pivotY);
    translateBy(view, state.translateX, state.translateY);
    float newScale = view.getScaleX() * state.scale;
    newScale = Math.max(state.minScale, Math.min(state.maxScale, newScale));
    view.setScaleX(newScale);
    view.setScaleY(newScale);
    view.setRotation(normalizeAngle(view.getRotation() + state.rotation));
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {

    // Every event reaches the detector before any early return, so pinch and rotate still work
    // when translation is disabled.
    gestureDetector.onTouchEvent(view, event);

    float[] bounds = new float[2];
    view.getMatrix().mapPoints(bounds, new float[2]);

    if (listener != null) {
      listener.onTransformed(view);
    }
    if (!translationEnabled) {
      return true;
    }

    int action = event.getAction();
    switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        lastY = event.getY();
        moved = false;
        pointerId = event.getPointerId(0);
        break;
      case MotionEvent.ACTION_UP:
        if (!moved) {
          view.performClick();
        }
        moved = true;
        pointerId = -1;
        break;

      case MotionEvent.ACTION_MOVE:
        moved = true;
        int index = event.findPointerIndex(pointerId);
        if (index != -1) {

          float newPointerX = event.getX(index);
          float newPointerY = event.getY(index);
          if (!gestureDetector.isInProgress()) {
            translateBy(view, newPointerX - lastX, newPointerY - lastY);
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        pointerId = -1;
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // When the tracked pointer lifts, dragging continues with another one. Index 0 leaving
        // hands over to index 1, and any other index hands over to index 0. lastX and lastY
        // restart from the new pointer so the view does not jump.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (event.getPointerId(pointerIndex) == pointerId) {
          int newIndex = pointerIndex == 0 ? 1 : 0;
          lastX = event.getX(newIndex);
          lastY = event.getY(newIndex);
          pointerId = event.getPointerId(newIndex);
        }
    }

    return true;
  }

  public interface TransformCallback {
    void onTransformed(View view);
  }

  /**
   * A single step of change, passed from onScale to applyTransform.
   */
  private class TransformState {
    public float translateX;

    public float translateY;

    public float scale;

    public float rotation;

    public float pivotX;

    public float pivotY;

    public float minScale;

    public float maxScale;
  }

  private class ScaleRotateListener extends MultiTouchDetector.MultiTouchListener {

    public Vector2D lastVector = new Vector2D();

    public float lastFocusX;

    public float lastFocusY;

    public ScaleRotateListener() {
    }

    public ScaleRotateListener(NullSource source) {
      this();
    }

    @Override
    public boolean onScaleBegin(View view, MultiTouchDetector detector) {
      // Focus and vector are captured only here, so each onScale step measures translation and
      // rotation from the gesture's start.
      lastFocusX = detector.getFocusX();
      lastFocusY = detector.getFocusY();
      lastVector.set(detector.getCurrentVector());
      return true;
    }

    @Override
    public boolean onScale(View view, MultiTouchDetector detector) {
      TransformState state = new TransformState();
      // Disabled parts fall back to values that do nothing: factor 1, zero rotation and zero
      // translation.
      state.scale = scalingEnabled ? detector.getScaleFactor() : 1f;
      state.rotation = rotationEnabled ? Vector2D.angleBetween(lastVector, detector.getCurrentVector()) : 0f;
      state.translateX = translationEnabled ? detector.getFocusX() - lastFocusX : 0f;
      state.translateY = translationEnabled ? detector.getFocusY() - lastFocusY : 0f;
      state.pivotX = lastFocusX;
      state.pivotY = lastFocusY;
      state.minScale = minScale;
      state.maxScale = maxScale;
      applyState(view, state);
      return false;
    }

  }

}
