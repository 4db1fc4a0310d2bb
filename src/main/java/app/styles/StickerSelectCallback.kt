/*
 * Passes a transform gesture on a sticker to the styles activity, which makes that sticker the
 * selected one.
 */
package app.styles

import android.view.View
import android.widget.ImageView
import app.gesture.TransformTouchListener
import com.telrania.traditionalfamily.styles.StylesActivity

class StickerSelectCallback(val activity: StylesActivity): TransformTouchListener.TransformCallback {
    override fun onTransformed(view: View?) {
        // The view must be a non-null ImageView, or the cast throws.
        activity.selectSticker(view as ImageView)
    }
}
