package app.res.core;

/**
 * A point or a vector in view pixels.
 */
public class TouchPoint {

    public float x;
    public float y;

    public TouchPoint() {
    }

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public TouchPoint set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public TouchPoint set(TouchPoint other) {
        return set(other.x, other.y);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The angle in radians that turns a's direction into b's; with y pointing down a positive
     * value is clockwise on screen. From (1, 0) to (0, 1) it is π/2.
     */
    public static float angleBetween(TouchPoint a, TouchPoint b) {
        return (float) (Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
    }
}
