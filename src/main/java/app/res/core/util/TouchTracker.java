package app.res.core.util;

import android.view.MotionEvent;

import app.res.core.TouchPoint;

/**
 * Follows up to a fixed number of pointers through a gesture: where each is now and where it was
 * at the event before. Pointers are numbered by their index in the event, in view pixels.
 */
public class TouchTracker {

    public final TouchPoint[] current;
    public final TouchPoint[] previous;
    public int count;

    public TouchTracker(int maxPointers) {
        current = new TouchPoint[maxPointers];
        previous = new TouchPoint[maxPointers];
    }

    /**
     * Reads one event. A pointer going down or up restarts the others at their current place, so
     * the gesture does not jump; the last pointer up leaves none.
     */
    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            count = 0;
            return;
        }
        boolean restart = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < current.length; i++) {
            if (i == lifted) continue;
            TouchPoint point = new TouchPoint(event.getX(i), event.getY(i));
            previous[n] = restart || n >= count ? point : current[n];
            current[n] = point;
            n++;
        }
        count = n;
    }

    public int getPointerCount() {
        return count;
    }

    public TouchPoint getCurrentPoint(int index) {
        return current[index];
    }

    public TouchPoint getPreviousPoint(int index) {
        return previous[index];
    }

    /**
     * Where the pointer is now, as an offset from the view's top-left corner.
     */
    public TouchPoint getOffset(int index) {
        return new TouchPoint(current[index].x, current[index].y);
    }

    /**
     * The vector from pointer a to pointer b now.
     */
    public TouchPoint getCurrentVector(int a, int b) {
        return new TouchPoint(current[b].x - current[a].x, current[b].y - current[a].y);
    }

    /**
     * The vector from pointer a to pointer b at the event before.
     */
    public TouchPoint getPreviousVector(int a, int b) {
        return new TouchPoint(previous[b].x - previous[a].x, previous[b].y - previous[a].y);
    }
}
