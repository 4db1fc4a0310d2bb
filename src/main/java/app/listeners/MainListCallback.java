/*
 * Receives the parsed banner entries for the main screen and starts the ad marquee with them.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.MainActivity;

import app.model.MultiLineText;
import net.norbevik.BannerAdsParser;

import java.util.List;

public class MainListCallback implements BannerAdsParser.BannerAdsListener {

    public final MainActivity activity;

    public MainListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParsed(List<MultiLineText> templateInfoList) {
        // A null or empty list changes nothing, so any earlier ad list and marquee state are left
        // as they were.
        if (templateInfoList != null && !templateInfoList.isEmpty()) {
            MainActivity.setAdList(activity, templateInfoList);
            MainActivity.startMarquee(activity);
        }
    }

    @Override
    public void onError(String message) {}
}
