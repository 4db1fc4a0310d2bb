/*
 * Converts the "frames" array into QuadText items with name, image URL and type, each set only
 * when its key is present. The optional top-level "nextPage" value is prefixed in the same way as
 * the images and copied onto every item. The listener gets the list, or onError on any
 * JSONException, during construction.
 */
package net.norbevik;

import app.model.QuadText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FramesParser {

    public interface FramesListener {
        void onParsed(List<QuadText> data);
        void onError(String error);
    }

    public JSONObject json;

    public FramesListener listener;

    public FramesParser(JSONObject json, FramesListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        try {
            List<QuadText> data = new ArrayList<>();
            // Unlike FrameArrayParser and PacksParser, this prefix is used without any text
            // rewrite.
            String imagePrefix = json.getString("imageUrl");

            String nextPageImageSuffix = null;

            if (json.has("nextPage")) {
                nextPageImageSuffix = json.getString("nextPage");
            }

            JSONArray array = json.getJSONArray("frames");

            for (int i = 0; i < array.length(); i++) {

                QuadText item = new QuadText();
                JSONObject object = array.getJSONObject(i);

                if (object.has("name")) {
                    item.setName(object.getString("name"));
                }

                if (object.has("image")) {
                    item.setImageUrl(imagePrefix + object.getString("image"));
                }

                if (object.has("type")) {
                    item.setType(object.getString("type"));
                }

                // With imageUrl "img/" and nextPage "p2", every item gets "img/p2". When
                // "nextPage" is absent, every item gets null.
                item.setNextPageUrl(nextPageImageSuffix == null ? null : imagePrefix + nextPageImageSuffix);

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
