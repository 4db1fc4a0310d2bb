/*
 * Shows one banner entry per run, then posts the activity's marquee runnable again after 3000 ms,
 * stepping through the ad list with a wrapping index.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.MainActivity;
import com.squareup.picasso.Picasso;

public class MainSlideshowRunnable implements Runnable {

    public final MainActivity activity;

    public MainSlideshowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With an empty list nothing is shown and nothing is posted, so the cycle stops.
        if (MainActivity.getAdList(activity).size() > 0) {
            // The entry's middle line is loaded with Picasso as the image source, and its top line
            // becomes the caption.
            Picasso.with(activity).load(
                    MainActivity.getAdList(activity)
                            .get(MainActivity.getAdIndex(activity)).getMidLine())
                    .into(MainActivity.getAdImage(activity));
            MainActivity.getAdText(activity).setText(MainActivity.getAdList(activity)
                    .get(MainActivity.getAdIndex(activity)).getTopLine());
            MainActivity.setSelectedAdIndex(activity,
                    MainActivity.getAdIndex(activity));
            MainActivity.incrementAdIndex(activity);
            // Wraps the index: with 3 entries, showing index 2 raises it to 3, which equals the
            // size, so it resets to 0.
            if (MainActivity.getAdIndex(activity) == MainActivity.getAdList(activity).size()) {
                MainActivity.setAdIndex(activity, 0);
            }
            MainActivity.getHandler(activity).postDelayed(
                    MainActivity.getMarqueeRunnable(activity), 3000);
        }
    }
}
