package app.listeners;

import android.view.View;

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
        // Clears window flag 16 after the overlay is hidden and the tool is re-enabled.
        target.activity.getWindow().clearFlags(16);
    }
}
