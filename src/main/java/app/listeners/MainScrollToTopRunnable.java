/*
 * Scrolls the main screen's root view to its top when run; the view with id root must be a
 * NestedScrollView or the cast throws.
 */
package app.listeners;

import androidx.core.widget.NestedScrollView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.activities.MainActivity;

public class MainScrollToTopRunnable implements Runnable {

    public final MainActivity activity;

    public MainScrollToTopRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((NestedScrollView) activity.findViewById(R.id.root)).fullScroll(NestedScrollView.FOCUS_UP);
    }
}
