/*
 * Converts the "promoAds" array into PromoApp items holding a name, an icon URL and an app URL,
 * each built from a top-level prefix, plus the bare app id. Here name, icon and appId are all
 * required: one entry lacking any of them makes getString throw, and onError replaces the whole
 * list.
 */
package net.norbevik;

import app.model.PromoApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoAdsParser {

    public interface PromoAdsListener {
        void onParsed(List<PromoApp> data);
        void onError(String error);
    }

    public JSONObject json;

    public PromoAdsListener listener;

    public PromoAdsParser(JSONObject json, PromoAdsListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<PromoApp> data = new ArrayList<>();
        try {
            // Only the icon prefix gets the text rewrite; the "appUrl" prefix is used exactly as
            // read.
            String iconPrefix = json.getString("iconUrl").replace("old-cdn.example", "cdn.example");

            String appPrefix = json.getString("appUrl");

            JSONArray array = json.getJSONArray("promoAds");

            for (int i = 0; i < array.length(); i++) {

                PromoApp item = new PromoApp();
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String iconSuffix = object.getString("icon");
                String appSuffix = object.getString("appId");
                // Reads appId again. The app id is kept bare, while the app URL gets appUrl in
                // front of it.
                String appId = object.getString("appId");
                // This check runs after all the getString calls, so a skipped entry must still be
                // complete. An entry whose appId is this fixed package name is left out.
                if (appSuffix.equals("com.telrania.traditionalfamily")) {
                    continue;
                }

                item.setName(name);
                item.setIconUrl(iconPrefix + iconSuffix);
                // For example, appUrl "apps/" and appId "x.y" give the app URL "apps/x.y" and the
                // app id "x.y".
                item.setAppUrl(appPrefix + appSuffix);
                item.setAppId(appId);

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
