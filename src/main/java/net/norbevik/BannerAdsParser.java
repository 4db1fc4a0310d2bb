/*
 * Turns the "promoAds2" array of a JSON object into MultiLineText rows and reports them to the
 * listener, all before the constructor returns. Each row carries the name, an icon URL built from
 * the top-level "iconUrl" prefix, and the app id in two places. Any JSONException, such as a
 * missing required key, discards the whole list and sends onError instead.
 */
package net.norbevik;

import app.model.MultiLineText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdsParser {

    public interface BannerAdsListener {
        void onParsed(List<MultiLineText> data);
        void onError(String error);
    }

    public JSONObject json;

    public BannerAdsListener listener;

    public BannerAdsParser(JSONObject json, BannerAdsListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<MultiLineText> data = new ArrayList<>();
        try {
            String iconPrefix = json.getString("iconUrl");
            // value unused, but a missing key still aborts parsing
            json.getString("appUrl");

            JSONArray array = json.getJSONArray("promoAds2");

            for (int i = 0; i < array.length(); i++) {

                MultiLineText item = new MultiLineText();
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String iconSuffix = object.getString("icon");
                String appSuffix = object.getString("appId");
                // The three getString calls above run first, so even an entry that is skipped here
                // must have name, icon and appId. Entries whose appId equals this fixed package
                // name are left out of the list.
                if (appSuffix.equals("com.telrania.traditionalfamily")) {
                    continue;
                }

                if (object.has("name")) {
                    item.setTopLine(name);
                }
                if (object.has("icon")) {
                    // The icon prefix is used exactly as read. For example, iconUrl "icons/" and
                    // icon "a.png" give "icons/a.png".
                    item.setMidLine(iconPrefix + iconSuffix);
                }
                if (object.has("appId")) {
                    item.setBottomLine(appSuffix);
                }
                item.setExtra(appSuffix);

                data.add(item);
            }

            if (listener != null) {
                listener.onParsed(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

}
