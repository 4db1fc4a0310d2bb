/*
 * Reads the "wallpapers" array into ValueHolder items, each holding one image URL built from a
 * shared prefix and the item's "image" value. The listener gets the list, or the JSONException
 * message, before the constructor returns.
 */
package net.norbevik;

import app.model.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpapersParser {

    public interface WallpapersListener {
        void onParsed(List<ValueHolder> data);
        void onError(String error);
    }

    public JSONObject json;

    public WallpapersListener listener;

    public WallpapersParser(JSONObject json, WallpapersListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<ValueHolder> data = new ArrayList<>();
        try {
            // The key here is "imageurl" in lower case, so a file that only has "imageUrl" fails
            // this parse. The prefix gets the same text rewrite used in FrameArrayParser,
            // PacksParser and PromoAdsParser.
            String imagePrefix = json.getString("imageurl").replace("old-cdn.example", "cdn.example");

            JSONArray array = json.getJSONArray("wallpapers");

            for (int i = 0; i < array.length(); i++) {

                ValueHolder item = new ValueHolder();
                JSONObject object = array.getJSONObject(i);

                // An entry without "image" is still added with its value unset, so the list length
                // equals the array length.
                if (object.has("image")) {
                    item.setValue(imagePrefix + object.getString("image"));
                }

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
