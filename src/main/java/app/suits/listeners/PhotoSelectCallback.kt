/*
 * When a photo view is transformed, it becomes the target of the alpha controls: the sticker
 * actions are hidden, the photo becomes the pending image, any selected sticker is cleared, and
 * the alpha slider is shown.
 */
package app.suits.listeners

import android.view.View
import android.widget.ImageView
import app.gesture.TransformTouchListener
import com.telrania.traditionalfamily.suits.TraditionalActivity

class PhotoSelectCallback(val activity: TraditionalActivity): TransformTouchListener.TransformCallback {
    override fun onTransformed(view: View?) {
        // The sticker action panel is hidden because a photo, not a sticker, is now the active
        // view.
        if (activity.stickerActionLayout.getVisibility() == View.VISIBLE) {
            activity.stickerActionLayout.setVisibility(View.GONE)
        }
        activity.pendingImageView = view as ImageView
        // The selected sticker is cleared so the alpha controls act on this one.
        activity.selectedSticker = null
        if (activity.pendingImageView != null) {
            if (activity.alphaLayout.getVisibility() == View.GONE) {
                activity.alphaLayout.setVisibility(View.VISIBLE)
            }
            // The slider starts at the photo's current image alpha (0 to 255), so dragging it
            // continues from the present value.
            activity.alphaSeekBar.progress = activity.pendingImageView!!.imageAlpha
        }
    }
}
