/*
 * On any click, the first child of the activity's frame becomes the pending image, and then
 * storage permission is checked.
 */
package app.suits.listeners

import android.view.View
import android.widget.ImageView
import com.telrania.traditionalfamily.suits.TraditionalActivity

class TraditionalFirstChildClickListener(val activity: TraditionalActivity): View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // The clicked view is ignored; the target is always the child at index 0.
        val view = activity.addFrame.getChildAt(0)
        val imageView = view as ImageView
        activity.pendingImageView = imageView
        activity.checkStoragePermission()
    }
}
