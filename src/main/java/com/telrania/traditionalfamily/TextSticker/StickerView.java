/*
 * Keeps stickers in a list whose order is both draw order and hit-test order, and places each one
 * with its own matrix. Each gesture starts at ACTION_DOWN, which picks the mode and stores the
 * sticker's matrix in downMatrix, along with the start point, pivot, finger distance and angle.
 * Later moves rebuild the matrix from that stored state rather than adding small steps. The
 * listener, if one is set, hears of each add, remove, flip, drag, scale, turn, selection and
 * double tap. It also gets onStickerUpdated when a drag, a zoom or an icon gesture without an icon
 * event ends.
 */
package com.telrania.traditionalfamily.TextSticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.photo.editor.sticker.StickerIcon;
import app.res.Sticker;

/**
 * The layer of text stickers. A touch selects the top-most sticker under the finger; one finger
 * drags it, two fingers scale and turn it, and a double tap reports it. The selected sticker is
 * framed, with the icons on its corners; a touch that starts on an icon goes to the icon's event.
 * When locked, touches pass through and no frame is drawn. When constrained, a sticker's centre
 * stays inside the layer.
 */
public class StickerView extends View {

    /**
     * Each call site checks listener for null first, so with no listener set the view still edits
     * stickers but reports nothing.
     */
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerRemoved(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDragged(Sticker sticker);

        void onStickerScaled(Sticker sticker);

        void onStickerRotated(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onStickerUpdated();

        void onStickerDoubleTapped(Sticker sticker);
    }

    /** What the current gesture does: nothing, drag, two-finger scale and turn, or an icon. */
    public static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM = 2, MODE_ICON = 3;

    /**
     * Drawn first to last and searched last to first by findSticker, so a later entry is drawn
     * above an earlier one and is also hit before it.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public List<StickerIcon> icons = new ArrayList<>();
    public Sticker currentSticker;
    public StickerIcon currentIcon;
    public StickerListener listener;
    /**
     * locked turns off touch handling and the frame. constrained is read only during a drag move,
     * so setting it moves nothing until the next drag.
     */
    public boolean locked, constrained;
    public int mode = MODE_NONE;
    /**
     * The selected sticker's matrix as it was when the gesture, or its second finger, began. Drag
     * and zoom reset to it on each move.
     */
    public final Matrix downMatrix = new Matrix();
    /**
     * Gesture start values: downX/downY is the first finger, midX/midY the fixed pivot,
     * oldDistance the span in pixels and oldRotation the start angle in degrees.
     */
    public float downX, downY, midX, midY, oldDistance, oldRotation;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        // The detector sees every event onTouchEvent handles while unlocked, before the mode
        // switch runs.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // This runs on the second tap's down, before onTouchEvent's switch reselects, so
                // it names the sticker picked by the first tap.
                if (currentSticker != null && listener != null) listener.onStickerDoubleTapped(currentSticker);
                return true;
            }
        });
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker in the middle of the layer, shrunk to the layer's width if wider, and
     * selects it.
     */
    public void addSticker(Sticker sticker) {
        // The reset means a sticker added again starts from scratch. Example: a 2160x500 sticker
        // in a 1080x1920 layer gets scale 0.5 and moves to ((1080 - 1080) / 2, (1920 - 250) / 2) =
        // (0, 835).
        sticker.matrix.reset();
        // Before layout getWidth() is 0, so the scale stays 1 and the translate below goes
        // negative, which puts the sticker's centre at the origin.
        float scale = getWidth() > 0 && sticker.getWidth() > getWidth() ? (float) getWidth() / sticker.getWidth() : 1f;
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        // The new sticker becomes selected without onStickerSelected; the listener hears
        // onStickerAdded instead.
        currentSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker == null) return;
        Sticker removed = currentSticker;
        stickers.remove(removed);
        // Selection is cleared before the listener runs, so getCurrentSticker() called inside
        // onStickerRemoved returns null.
        currentSticker = null;
        if (listener != null) listener.onStickerRemoved(removed);
        invalidate();
    }

    /** Mirrors the selected sticker about its own centre, left to right or top to bottom. */
    public void flipCurrentSticker(boolean horizontal) {
        if (currentSticker == null) return;
        // preScale applies the mirror before the existing transform, so the pivot is in the
        // sticker's own coordinates. The sticker stays in place on screen whatever its scale or
        // turn.
        currentSticker.matrix.preScale(horizontal ? -1 : 1, horizontal ? 1 : -1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        if (listener != null) listener.onStickerFlipped(currentSticker);
        invalidate();
    }

    /**
     * Scales and turns the selected sticker about the centre it had when the touch began, by how
     * far the finger now is from that centre and at what angle, compared with the touch's start.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Measures against the centre, distance and angle stored by the icon branch of
        // ACTION_DOWN; oldDistance 0 would divide by zero. Example: a down 50 px from the centre
        // and a finger now 100 px away, 90 degrees further round, give scale 2 and a 90-degree
        // turn.
        if (currentSticker == null || oldDistance == 0) return;
        float scale = distance(midX, midY, event.getX(), event.getY()) / oldDistance;
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, midX, midY);
        currentSticker.matrix.postRotate(angle(midX, midY, event.getX(), event.getY()) - oldRotation, midX, midY);
        if (listener != null) {
            listener.onStickerScaled(currentSticker);
            listener.onStickerRotated(currentSticker);
        }
        invalidate();
    }

    public void notifyUpdated() {
        if (listener != null) listener.onStickerUpdated();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Save and restore around each sticker keep one sticker's matrix from carrying over to the
        // next.
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (locked || currentSticker == null) return;
        // The mapped corners as x,y pairs. The lines join point 0 to points 1 and 2, and point 3
        // to points 1 and 2, so points 0 and 3 are opposite corners.
        float[] c = currentSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        for (StickerIcon icon : icons) {
            // gravity picks a corner pair: gravity 0 draws at (c[0], c[1]) and gravity 3 at (c[6],
            // c[7]).
            icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // findIcon answers only while a sticker is selected, so currentSticker is non-null
                // in the icon branch below.
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    PointF center = currentSticker.getMappedCenter();
                    midX = center.x;
                    midY = center.y;
                    oldDistance = distance(midX, midY, downX, downY);
                    oldRotation = angle(midX, midY, downX, downY);
                    downMatrix.set(currentSticker.matrix);
                    // The branch returns true even without an iconEvent, so the icon still owns
                    // the gesture and ACTION_UP then sends onStickerUpdated.
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionDown(this, event);
                    return true;
                }
                // A touch on empty space also clears the selection, which hides the frame.
                currentSticker = findSticker(downX, downY);
                invalidate();
                if (currentSticker == null) {
                    mode = MODE_NONE;
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered to the view.
                    return false;
                }
                mode = MODE_DRAG;
                downMatrix.set(currentSticker.matrix);
                if (listener != null) listener.onStickerSelected(currentSticker);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger with no sticker selected leaves the mode as it was; otherwise
                // this also switches an icon gesture to zoom. The pivot is the midpoint of the
                // first two pointers and stays fixed for the rest of the pinch.
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    mode = MODE_ZOOM;
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(currentSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ICON && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (mode == MODE_DRAG && currentSticker != null) {
                    // The matrix is rebuilt from the stored state and the whole offset since the
                    // down, so errors do not pile up. Example: down at (100, 100) and now at (130,
                    // 90) translate downMatrix by (30, -10).
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    // The clamp runs after the translate, so the sticker stops with its centre on
                    // the layer's edge.
                    if (constrained) keepInside(currentSticker);
                    if (listener != null) listener.onStickerDragged(currentSticker);
                    invalidate();
                } else if (mode == MODE_ZOOM && currentSticker != null && event.getPointerCount() >= 2 && oldDistance > 0) {
                    // Example: fingers 100 px apart at pointer down and 150 px now give scale 1.5
                    // about the fixed midpoint. An angle going from 170 to -170 degrees gives
                    // -340, the same turn as +20.
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midX, midY);
                    currentSticker.matrix.postRotate(angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, midX, midY);
                    if (listener != null) {
                        listener.onStickerScaled(currentSticker);
                        listener.onStickerRotated(currentSticker);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger does not go on dragging from a stale start point.
                mode = MODE_NONE;
                // Until the next ACTION_DOWN, moves change nothing, and the final ACTION_UP sees
                // MODE_NONE and sends no onStickerUpdated.
                return true;
            case MotionEvent.ACTION_UP:
                // An icon with its own event ends the gesture itself. Any other drag, zoom or icon
                // gesture is reported once through notifyUpdated.
                if (mode == MODE_ICON && currentIcon.iconEvent != null) currentIcon.iconEvent.onActionUp(this, event);
                else if (mode != MODE_NONE) notifyUpdated();
                mode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, end the gesture without telling the
                // listener and leave currentIcon as it was.
                mode = MODE_NONE;
                return true;
        }
    }

    /** The icon under the point, only while a sticker is selected. */
    public final StickerIcon findIcon(float x, float y) {
        if (currentSticker == null) return null;
        for (StickerIcon icon : icons) {
            // When icons overlap, the first one in list order wins.
            if (icon.contains(x, y)) return icon;
        }
        return null;
    }

    /** The top-most (last added) sticker under the point, or null. */
    public final Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    /** Moves the sticker back so its centre lies inside the layer. */
    public final void keepInside(Sticker sticker) {
        PointF center = sticker.getMappedCenter();
        // Clamps the mapped centre to 0..width and 0..height and moves the sticker by the
        // difference. Example: a 1080-wide layer and a centre at x 1200 give dx = -120; a centre
        // already inside gives 0.
        float dx = Math.max(0, Math.min(getWidth(), center.x)) - center.x;
        float dy = Math.max(0, Math.min(getHeight(), center.y)) - center.y;
        sticker.matrix.postTranslate(dx, dy);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // The result is 0 when both points coincide, which the zoom code checks for before
        // dividing.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** The direction from the first point to the second, in degrees. */
    public static float angle(float x1, float y1, float x2, float y2) {
        // atan2 gives -180..180 degrees here, with y growing downward as on screen.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
