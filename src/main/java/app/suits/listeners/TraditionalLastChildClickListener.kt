package app.suits.listeners

import android.view.View
import android.widget.ImageView
import com.telrania.traditionalfamily.suits.TraditionalActivity

/**
 * On any click, the last child of the activity's frame becomes the pending image, and then storage
 * permission is checked.
 */
class TraditionalLastChildClickListener(val activity: TraditionalActivity): View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // The index is childCount - 1, so a frame with three children gives index 2; an empty
        // frame gives -1, a null child, and a failed cast.
        val view = activity.addFrame.getChildAt(activity.addFrame.childCount - 1)
        activity.pendingImageView = view as ImageView
        activity.checkStoragePermission();
    }
}
