package app.listeners;

import android.view.View;
import android.view.WindowManager;

/**
 * Final step of an update, posted 100 ms later by EraseCropUpdateRunnable.
 */
public class EraseCropHideRunnable implements Runnable {
    public final EraseCropUpdateRunnable target;

    public EraseCropHideRunnable(EraseCropUpdateRunnable target) {
        this.target = target;
    }

    public void run() {
        target.activity.overlayView.setVisibility(View.INVISIBLE);
        target.activity.toolButton.setEnabled(true);
        // Lets touches through again after the overlay is hidden and the tool is re-enabled.
        target.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
