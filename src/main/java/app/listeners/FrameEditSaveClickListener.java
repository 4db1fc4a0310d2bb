/*
 * Saves the frame editor's composed container as an image. It creates a save task with a callback,
 * builds a bitmap from the container's drawing cache, and runs the task on that bitmap.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.telrania.traditionalfamily.activities.FrameEditActivity;

import app.image.SaveImageTask;

public class FrameEditSaveClickListener implements View.OnClickListener {

    public final FrameEditActivity activity;

    public FrameEditSaveClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FrameEditActivity.setSaveTask(activity, new SaveImageTask(activity,
                new FrameEditSaveCallback(this)));
        try {
            // The drawing cache has to be enabled before getDrawingCache is read, and it is turned
            // off again only after the task has been started.
            activity.container.setDrawingCacheEnabled(true);
            FrameEditActivity.getSaveTask(activity).execute(
                    Bitmap.createBitmap(activity.container.getDrawingCache()));
            activity.container.setDrawingCacheEnabled(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
