package app.multitouch;

import android.view.MotionEvent;
import android.view.View;

import com.telrania.traditionalfamily.Utils.Vector2D;

/**
 * Two-finger gesture detector. It reports the focus (midpoint), span and span vector of the first
 * two pointers. The scale factor is the current span over the span at the gesture start, or at the
 * last onScale that returned true.
 */
public class MultiTouchDetector {
    private final MultiTouchListener listener;
    private boolean inProgress;
    private float x0, y0, x1, y1;
    private float prevSpan;

    public MultiTouchDetector(MultiTouchListener listener) {
        this.listener = listener;
    }

    /**
     * A gesture begins once two pointers are down and ends when one of them lifts.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            if (inProgress) {
                inProgress = false;
                listener.onScaleEnd(view, this);
            }
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        if (!inProgress) {
            prevSpan = getCurrentSpan();
            inProgress = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && listener.onScale(view, this)) {
            prevSpan = getCurrentSpan();
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return (x0 + x1) / 2f;
    }

    public float getFocusY() {
        return (y0 + y1) / 2f;
    }

    public float getCurrentSpanX() {
        return Math.abs(x1 - x0);
    }

    public float getCurrentSpanY() {
        return Math.abs(y1 - y0);
    }

    public float getCurrentSpan() {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    public float getScaleFactor() {
        return prevSpan > 0 ? getCurrentSpan() / prevSpan : 1f;
    }

    /**
     * A new vector from the first pointer to the second; callers may normalize it.
     */
    public Vector2D getCurrentVector() {
        Vector2D vector = new Vector2D();
        vector.set(x1 - x0, y1 - y0);
        return vector;
    }

    public Vector2D getCurrentSpanVector() {
        return getCurrentVector();
    }

    /**
     * Gesture callbacks. onScale returning true makes the current span the reference for the next
     * scale factor.
     */
    public static class MultiTouchListener {
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            return true;
        }

        public boolean onScale(View view, MultiTouchDetector detector) {
            return false;
        }

        public void onScaleEnd(View view, MultiTouchDetector detector) {
        }
    }
}
