/*
 * Passes a transformed sticker view to the suits activity, which marks it as the selected sticker.
 */
package app.suits.listeners

import android.view.View
import android.widget.ImageView
import app.gesture.TransformTouchListener
import com.telrania.traditionalfamily.suits.TraditionalActivity

class StickerSelectCallback(val activity: TraditionalActivity): TransformTouchListener.TransformCallback {
    override fun onTransformed(view: View?) {
        // The cast throws unless the view is a non-null ImageView.
        activity.selectSticker(view as ImageView)
    }
}
