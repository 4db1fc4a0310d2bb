package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.FrameEditActivity;

public class FrameEditCancelClickListener implements View.OnClickListener {

    public final FrameEditActivity activity;

    public FrameEditCancelClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 equals Activity.RESULT_CANCELED, telling the caller that nothing was saved.
        activity.setResult(0);
        activity.finish();
    }
}
