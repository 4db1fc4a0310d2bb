/*
 * Shows a short toast saying the image was saved to the gallery; this click handler performs no
 * saving itself.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.telrania.traditionalfamily.activities.FinalActivity;

public class FinalSaveToastClickListener implements View.OnClickListener {

    public final FinalActivity activity;

    public FinalSaveToastClickListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Image saved to gallery", Toast.LENGTH_SHORT).show();
    }
}
