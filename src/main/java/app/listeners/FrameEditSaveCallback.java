/*
 * Receives the saved image's path from the save task, announces it through a local broadcast, then
 * marks the frame editor's result as OK and closes the editor. It reaches the editor through the
 * click listener that created it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.activities.MainActivity;

import app.image.SaveImageTask;

public class FrameEditSaveCallback implements SaveImageTask.SaveResultListener {

    public final FrameEditSaveClickListener owner;

    public FrameEditSaveCallback(FrameEditSaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String path) {
        Intent intent = new Intent("android.intent.action.NOTIFY_DONE");
        intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, path);
        // Broadcasts the NOTIFY_DONE intent carrying the saved path locally before the result is
        // set.
        LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(intent);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
