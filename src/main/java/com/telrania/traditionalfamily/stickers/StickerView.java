/*
 * A movable sticker view that draws a bitmap inside a 40-pixel margin and, in edit mode, adds a
 * border, corner handles and two icon buttons. Single-finger drags move the whole view by changing
 * its translation. Multi-touch input goes to a MultiTouchDetector whose TransformGestureListener
 * sets the view's pivot, translation, scale and rotation. On touch-down the point is tested
 * against the four corner buttons, and the matching StickerListener callback fires on touch-up.
 * setBitmap must run before drawing or touching does anything useful, because both read
 * stickerBitmap's size.
 */
package com.telrania.traditionalfamily.stickers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.Utils.Vector2D;

import app.multitouch.MultiTouchDetector;

public final class StickerView extends View {

    /**
     * Replaced by a mirrored copy each time flipHorizontally runs, while originalBitmap keeps the
     * bitmap passed to setBitmap.
     */
    public Bitmap stickerBitmap; // The Bitmap of the sticker as drawn
    public Bitmap originalBitmap; // The original Bitmap of the sticker
    /**
     * Distance from the view edge to the bitmap, set to 40 by setBitmap; the touch hit-tests also
     * reuse offsetX as the half-size of each button's square.
     */
    public float offsetX;
    public float offsetY;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint circlePaint;
    public Paint linePaint;
    public Paint arrowPaint;
    /**
     * Edit mode: when false, onDraw skips the border, handles and icons, and every corner button
     * is ignored.
     */
    public boolean borderVisible = true;
    /**
     * Finger position at the start of a drag, in view-local coordinates; it is not updated on
     * move.
     */
    public float lastTouchX;
    public float lastTouchY;

    public MultiTouchDetector gestureDetector;

    public Bitmap eraseIcon;
    public Bitmap editIcon;
    /**
     * Pointer being dragged, or -1 when there is none; it is reset on up and cancel.
     */
    public int activePointerId = -1;

    public boolean movable = true;
    public Path arrowPath;

    public StickerListener listener;

    /**
     * Set on touch-down: 0 means drag, 1 to 4 are the corner buttons handled on touch-up.
     */
    public int touchMode = 0;

    public String keyValue;

    public StickerView(Context context) {
        super(context);
        initPaints();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Get the original sticker bitmap
     */
    public Bitmap getBitmap() {
        // Returns the unflipped bitmap even after flips.
        if (originalBitmap == null) {
            throw new NullPointerException("Set Bitmap must be called  before get bitmap");
        }
        return originalBitmap;
    }

    /**
     * Set the sticker bitmap
     */
    public void setBitmap(Bitmap bitmap) {

        if (bitmap == null)
            throw new NullPointerException("Cannot draw null bitmap");

        // Both fields start as the same bitmap; only stickerBitmap changes when flipping.
        stickerBitmap = bitmap;
        originalBitmap = bitmap;

        offsetX = 40;
        offsetY = 40;

        // The view is 80 pixels larger than the bitmap so the handles centred on its corners fit
        // inside. For example, a 200x100 bitmap gives a 280x180 view, and a handle of radius 35
        // with a 5-pixel stroke reaches 37.5 pixels, inside the 40-pixel margin. The gravity only
        // centres it when the parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(stickerBitmap.getWidth() + (40 * 2), stickerBitmap.getHeight() + (40 * 2));
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /**
     * Shows or hides the border and the corner buttons (edit mode).
     */
    public void setInEdit(boolean visible) {
        this.borderVisible = visible;
        invalidate();
    }

    public int getOpacity() {
        return bitmapPaint.getAlpha();
    }

    /**
     * Called from every constructor, so the paints, icons, detector and path exist before any draw
     * or touch.
     */
    public final void initPaints() {


        // Icons are 70 pixels square so that, drawn 35 pixels up and left of a corner, they sit
        // centred on the top-left and bottom-right handles.
        eraseIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_sticker_erase), 70, 70, false);
        editIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_sticker_paint), 70, 70, false);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.RED);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(3f);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);


        // The detector gets every touch event from onTouchEvent and reports scale and rotation
        // back through this listener.
        gestureDetector = new MultiTouchDetector(new TransformGestureListener());

        arrowPath = new Path();
    }

    public final void flipHorizontally() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1); // Flip horizontally
        // Builds a new mirrored bitmap with the same size. It does not redraw by itself; the touch
        // handler calls invalidate afterwards.
        stickerBitmap = Bitmap.createBitmap(stickerBitmap, 0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight(), matrix, true);
    }

    /**
     * Sets the alpha used to draw the sticker bitmap.
     */
    public void setOpacity(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (stickerBitmap != null) {

            // The bitmap is drawn first and the border, handles and icons over it, so the two
            // icons end up on top of the red handles they cover.
            canvas.drawBitmap(stickerBitmap, offsetX, offsetY, bitmapPaint);

            if (borderVisible) {

                // Draw border rectangle
                canvas.drawRect(offsetX, offsetY, offsetX + stickerBitmap.getWidth(), offsetY + stickerBitmap.getHeight(), borderPaint);
                // Draw corner circles
                drawTopLeftHandle(canvas);
                drawTopRightHandle(canvas);
                drawBottomLeftHandle(canvas);
                drawBottomRightHandle(canvas);
                drawCornerCross(canvas);
                drawBottomArrow(canvas);

                canvas.drawBitmap(eraseIcon, offsetX - 35, offsetY - 35, null);
                canvas.drawBitmap(editIcon, offsetX + stickerBitmap.getWidth() - 35, offsetY + stickerBitmap.getHeight() - 35, null);

            }
        }

    }

    /**
     * Draws four strokes of 17.5 pixels in x and y outwards from the top-right corner, making an X
     * over the grey handle.
     */
    public final void drawCornerCross(Canvas canvas) {
        // Save the current canvas state
        canvas.save();

        // arrowPath is shared with drawBottomArrow, so it is cleared before each use.
        arrowPath.reset();

        // Set the path's starting point to the drawable's top-right corner
        float startX = offsetX + stickerBitmap.getWidth(); // X of the right edge of the bitmap
        float startY = offsetY; // Set the starting point at the top-right corner

        // Move to the starting point
        arrowPath.moveTo(startX, startY);
        // Half of the handle radius
        float arrowLength = 35f / 2f; // Adjust this value to change the arrow length
        float arrowWidth = 35f / 2;

        // Draw a line for the arrow to the top-right corner
        arrowPath.lineTo(startX + arrowLength, startY - arrowWidth); // Adjust the coordinates for the smaller arrow
        arrowPath.moveTo(startX, startY);

        arrowPath.lineTo(startX - arrowLength, startY - arrowWidth); // Adjust the coordinates for the smaller arrow

        arrowPath.moveTo(startX, startY);
        arrowPath.lineTo(startX - arrowLength, startY + arrowWidth); // Adjust the coordinates for the smaller arrow

        arrowPath.moveTo(startX, startY);
        arrowPath.lineTo(startX + arrowLength, startY + arrowWidth); // Adjust the coordinates for the smaller arrow


        // Draw the path on the canvas
        canvas.drawPath(arrowPath, arrowPaint);

        canvas.restore();
    }

    /**
     * Maps the delta through the view's own matrix before adding it to the translation. Touch
     * coordinates are local to the view, so at scale 2 a 10-pixel local move becomes a 20-pixel
     * shift in the parent, and rotation turns the vector to match.
     */
    public final void translateSticker(View view, float offsetX, float offsetY) {

        final Matrix viewMatrix = view.getMatrix();
        final float[] offset = new float[]{offsetX, offsetY};

        // mapVectors skips the matrix's translation part, so only scale and rotation affect the
        // delta.
        viewMatrix.mapVectors(offset);
        view.setTranslationX(view.getTranslationX() + offset[0]);
        view.setTranslationY(view.getTranslationY() + offset[1]);
    }

    /**
     * circlePaint is shared by all four handle methods, so each one sets style, width and colour
     * again instead of relying on the last call.
     */
    public final void drawTopLeftHandle(Canvas canvas) {


        circlePaint.setStyle(Paint.Style.STROKE); // Change to stroke style
        circlePaint.setStrokeWidth(5); // Set stroke width
        circlePaint.setColor(Color.WHITE); // Set white color


        // Draw white outer circle
        canvas.drawCircle(offsetX, offsetY, 35f, circlePaint);

        // Draw red inner circle
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);
        // The fill radius is 35 minus half the 5-pixel stroke, so the fill meets the inner edge of
        // the white ring (32.5 to 37.5) with no gap.
        canvas.drawCircle(offsetX, offsetY, 35f - 2.5f, circlePaint);
    }

    public final void drawTopRightHandle(Canvas canvas) {
        circlePaint.setStyle(Paint.Style.STROKE); // Change to stroke style
        circlePaint.setStrokeWidth(5);
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(offsetX + stickerBitmap.getWidth(), offsetY, 35f, circlePaint);

        circlePaint.setStyle(Paint.Style.FILL);
        // The top-right handle is filled grey while the other three are red.
        circlePaint.setColor(Color.GRAY);
        canvas.drawCircle(offsetX + stickerBitmap.getWidth(), offsetY, 35f - 2.5f, circlePaint);
    }

    public final void drawBottomLeftHandle(Canvas canvas) {
        circlePaint.setStyle(Paint.Style.STROKE); // Change to stroke style
        circlePaint.setStrokeWidth(5);
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(offsetX, offsetY + stickerBitmap.getHeight(), 35f, circlePaint);

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);
        canvas.drawCircle(offsetX, offsetY + stickerBitmap.getHeight(), 35f - 2.5f, circlePaint);
    }

    /**
     * Draws two shapes around the bottom-left corner. The first is a stroked triangle with a
     * 35-pixel vertical side and a 17.5-pixel base to the left. The second is a filled
     * quadrilateral to the right, moved about one pixel so its edges overlap the stroke.
     */
    public final void drawBottomArrow(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE); // Change to stroke style
        linePaint.setStrokeWidth(3);

        arrowPath.reset();
        // The arrow is drawn around the bottom-left corner
        float startX = offsetX;


        // Draw the main body of the arrow
        arrowPath.moveTo(startX, offsetY + stickerBitmap.getHeight() - 35f / 2f); // Adjust the coordinates

        arrowPath.lineTo(startX, offsetY + stickerBitmap.getHeight() + 35f / 2f); // Adjust the coordinates

        arrowPath.lineTo(startX - 35f / 2f, offsetY + stickerBitmap.getHeight() + 35f / 2f); // Adjust the coordinates

        // Close the path to complete the arrowhead
        arrowPath.close();

        // The paint style is changed to FILL after this stroke, so the next call starts by setting
        // STROKE again.
        canvas.drawPath(arrowPath, linePaint);

        // Save the current canvas state
        canvas.save();

        // Draw the arrowhead
        linePaint.setStyle(Paint.Style.FILL);
        arrowPath.reset();

        arrowPath.moveTo(startX, offsetY + stickerBitmap.getHeight() - 35f / 2f); // Adjust the coordinates

        arrowPath.lineTo(startX, offsetY + stickerBitmap.getHeight() + 35f / 2f + 1); // Adjust the coordinates

        arrowPath.lineTo(startX + 35f / 2f, offsetY + stickerBitmap.getHeight() + 35f / 2f + 1); // Adjust the coordinates

        arrowPath.lineTo(startX + 1, offsetY + stickerBitmap.getHeight() - 35f / 2f + 1); // Adjust the coordinates


        canvas.drawPath(arrowPath, linePaint);
        canvas.restore();

    }

    public final void drawBottomRightHandle(Canvas canvas) {
        circlePaint.setStyle(Paint.Style.STROKE); // Change to stroke style
        circlePaint.setStrokeWidth(5);
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(offsetX + stickerBitmap.getWidth(), offsetY + stickerBitmap.getHeight(), 35f, circlePaint);

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);
        canvas.drawCircle(offsetX + stickerBitmap.getWidth(), offsetY + stickerBitmap.getHeight(), 35f - 2.5f, circlePaint);
    }
    // ------------------------------ Touch Editor ------------------------------

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection is reported on every event, including each move, before any other handling.
        if (listener != null) {
            listener.onStickerSelected(this);
        }

        // The detector sees every event, even when the sticker is not movable, so pinch scaling
        // and rotation still work. Translation is zeroed in onScale in that case.
        gestureDetector.onTouchEvent(this, event);
        // Immobile stickers stop here, so corner buttons and drags are both ignored.
        if (!movable) return true;

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // Each button is an 80-pixel square centred on a handle, using offsetX (40) as the
                // half-size. For a 200x100 bitmap: erase is x and y in (0,80); top-right is x in
                // (200,280), y in (0,80); flip is x in (0,80), y in (100,180); edit is both in
                // those upper ranges. The first match wins, and with the border hidden every test
                // fails.
                if (event.getX() > 0 && event.getY() > 0 && event.getX() < 80 && event.getY() < 80 && borderVisible) {
                    touchMode = 1; // 1-> erase

                } else if (event.getX() > (offsetX + stickerBitmap.getWidth()) - offsetX && event.getY() > 0 && event.getX() < (offsetX + stickerBitmap.getWidth()) + offsetX && event.getY() < 80 && borderVisible) {
                    touchMode = 2; // 2-> top-right handle
                } else if (event.getX() > 0 && event.getY() > ((offsetY + stickerBitmap.getHeight()) - offsetX) && event.getX() < 80 && event.getY() < ((offsetY + stickerBitmap.getHeight()) + offsetX) && borderVisible) {
                    touchMode = 3; // 3-> Flip
                } else if (event.getX() > (offsetX + stickerBitmap.getWidth()) - offsetX && event.getY() > (offsetY + stickerBitmap.getHeight()) - offsetX && event.getX() < (offsetX + stickerBitmap.getWidth()) + offsetX && event.getY() < (offsetY + stickerBitmap.getHeight()) + offsetX && borderVisible) {
                    touchMode = 4; // 4-> Edit
                } else {
                    // Only a drag records the start point and pointer. A button hit leaves
                    // activePointerId unset, so moves that follow do not drag.
                    touchMode = 0;
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    activePointerId = event.getPointerId(0);
                }
                // A gesture already running turns any button press into a plain touch so that
                // lifting the fingers does not trigger it.
                if (gestureDetector.isInProgress()) {
                    touchMode = 0;
                }

                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Decodes which pointer went up from the action bits.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                // If the dragging finger lifts, dragging carries on with the other one, taking
                // index 1 when index 0 lifted and 0 otherwise.
                if (pointerId == activePointerId) {
                    // If the active pointer is lifted, continue with the other pointer.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:

                if (gestureDetector.isInProgress()) {
                    touchMode = 0;
                }

                if (touchMode == 0) {
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    // The tracked pointer is not in this event, for example after an up or cancel,
                    // so there is nothing to drag.
                    if (pointerIndex == -1) return true;

                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    if (!gestureDetector.isInProgress()) {
                        // The delta stays measured from the touch-down point. Translating moves
                        // the view under the finger, so the local distance that remains is what
                        // still needs to move.
                        translateSticker(this, x - lastTouchX, y - lastTouchY);
                        if (listener != null) listener.onStickerDragged(this);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:

                // A pinch that ends on this up cancels any pending button action.
                if (gestureDetector.isInProgress()) {
                    touchMode = 0;
                }

                switch (touchMode) {
                    case 1:
                        if (listener != null && borderVisible) {
                            listener.onStickerRemoved(this);
                        }
                        break;
                    case 2:
                        if (listener != null && borderVisible) {
                            listener.onTopRightClicked(this);
                        }
                        break;
                    // The flip runs only when a listener is set and the border is visible;
                    // invalidate is needed because flipHorizontally does not redraw.
                    case 3:
                        if (listener != null && borderVisible) {
                            listener.onFlipClicked(this);
                            flipHorizontally();
                            invalidate();
                        }

                        break;
                    case 4:
                        if (listener != null && borderVisible) {
                            listener.onEditClicked(this);
                        }
                        break;
                }
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        return true;
    }

    public void setOperationListener(StickerListener stickerListener) {
        listener = stickerListener;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Every touch selects the sticker, a drag reports each move, and the top-left button removes
     * it. The other corner buttons are optional.
     */
    public interface StickerListener {
        default void onEditClicked(StickerView view) {}

        default void onTopRightClicked(StickerView view) {}

        void onStickerSelected(StickerView view);

        void onStickerDragged(StickerView view);

        void onStickerRemoved(StickerView view);

        default void onFlipClicked(StickerView view) {}
    }

    /**
     * Turns detector callbacks into view transforms. onScaleBegin stores the starting focus and
     * span vector, and each onScale works out scale, rotation and focus shift against those
     * values, then applies them through applyTransform.
     */
    private class TransformGestureListener extends MultiTouchDetector.MultiTouchListener {

        public float startFocusX;
        public float startFocusY;
        public Vector2D startVector = new Vector2D();
        public boolean rotationEnabled = true;
        public boolean scaleEnabled = true;
        /**
         * Bounds for the view's total scale, applied after multiplying by each gesture factor.
         */
        public float minScale = 0.2f;
        public float maxScale = 3f;

        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {

            startFocusX = detector.getFocusX();
            startFocusY = detector.getFocusY();
            startVector.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {

            Log.e("detector", String.valueOf(detector.getCurrentSpan()));
            Log.e("detector", String.valueOf(detector.getCurrentSpanX()));
            Log.e("detector", String.valueOf(detector.getCurrentSpanY()));
            Log.e("detector", String.valueOf(detector.getFocusX()));
            Log.e("detector", String.valueOf(detector.getFocusY()));
            Log.e("detector", String.valueOf(detector.getScaleFactor()));

            TransformParams p = new TransformParams();
            p.scale = scaleEnabled ? detector.getScaleFactor() : 1;
            // Angle between the starting and current finger-span vectors, in degrees as
            // View.setRotation expects.
            p.rotation = rotationEnabled ? Vector2D.angleBetween(startVector, detector.getCurrentSpanVector()) : 0;
            // Focus movement becomes translation only for movable stickers, so a fixed sticker
            // still scales and rotates in place.
            p.deltaX = movable ? detector.getFocusX() - startFocusX : 0;
            p.deltaY = movable ? detector.getFocusY() - startFocusY : 0;
            // The pivot stays at the gesture's starting focus, so scaling and rotation happen
            // around where the fingers first met the view.
            p.pivotX = startFocusX;
            p.pivotY = startFocusY;
            p.minScale = minScale;
            p.maxScale = maxScale;
            applyTransform(view, p);
            return false;
        }

        /**
         * Shifts by one full turn at most, so 190 becomes -170 and -200 becomes 160. Values more
         * than a turn past the range are still outside it.
         */
        public final float normalizeAngle(float angle) {
            if (angle > 180) {
                angle -= 360;
            } else if (angle < -180) {
                angle += 360;
            }
            return angle;
        }

        /**
         * Changing the pivot of a scaled or rotated view moves it on screen. The method maps the
         * local origin through the matrix before and after the change and subtracts the difference
         * from the translation. If the pivot is already at that point it returns early, skipping
         * two matrix maps.
         */
        public final void setPivotKeepPosition(View view, float px, float py) {
            if (view.getPivotX() == px && view.getPivotY() == py)
                return;

            float[] point = new float[]{0, 0};
            view.getMatrix().mapPoints(point);
            view.setPivotX(px);
            view.setPivotY(py);

            float[] point2 = new float[]{0, 0};
            view.getMatrix().mapPoints(point2);
            float dx = point2[0] - point[0];
            float dy = point2[1] - point[1];

            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }

        public final void applyTransform(View view, TransformParams p) {

            // The pivot is set first so that the scale and rotation that follow use the gesture
            // focus, and setPivotKeepPosition keeps that change from showing.
            setPivotKeepPosition(view, p.pivotX, p.pivotY);
            translateSticker(view, p.deltaX, p.deltaY);

            // Scale builds up by multiplying and is then clamped, for example 2.8 times 1.2 gives
            // 3.36, which becomes 3. Both axes get the same value.
            float scale = view.getScaleX() * p.scale;
            scale = Math.max(p.minScale, Math.min(p.maxScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);

            // Rotation also adds up across callbacks and is wrapped into roughly -180 to 180.
            float rotation = normalizeAngle(view.getRotation() + p.rotation);
            view.setRotation(rotation);
        }

        /**
         * Holds one callback's values so applyTransform gets them all at once; the scale bounds
         * are copied from the listener's fields.
         */
        private class TransformParams {
            public float deltaX;
            public float deltaY;
            public float scale;
            public float rotation;
            public float pivotX;
            public float pivotY;
            public float minScale;
            public float maxScale;
        }


    }

}
