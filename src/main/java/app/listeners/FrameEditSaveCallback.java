package app.listeners;

import android.content.Intent;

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
        // Hands the NOTIFY_DONE intent carrying the saved path to b.q.a.b_2 before the result is
        // set.
        b.q.a.b_2.a(owner.activity).a(intent);
        // -1 equals Activity.RESULT_OK.
        owner.activity.setResult(-1);
        owner.activity.finish();
    }
}
