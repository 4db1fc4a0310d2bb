package com.telrania.traditionalfamily.Utils;

import android.graphics.PointF;

public class Vector2D extends PointF {

    // Angle in degrees from srcA to srcB; both vectors are normalized in place.
    public static float angleBetween(Vector2D srcA, Vector2D srcB) {
        srcA.normalize();
        srcB.normalize();
        // The result is not wrapped into a single turn, so it lies in (-360, 360). For example,
        // 170° to -170° gives -340.
        return (float) ((Math.atan2(srcB.y, srcB.x) - Math.atan2(srcA.y, srcA.x)) * (180 / Math.PI));
    }

    /**
     * Scales to unit length in place. A zero-length vector gives NaN components.
     */
    public void normalize() {
        float magnitude = (float) java.lang.Math.sqrt(x * x + y * y);
        x = x / magnitude;
        y = y / magnitude;
    }

}
