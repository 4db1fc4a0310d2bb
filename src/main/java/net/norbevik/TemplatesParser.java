/*
 * Reads the "templates" array into FrameTemplate items. Each has a preview URL built from the
 * top-level "imageUrl" prefix and the item's "previewurl" value, and the "frameJson" value kept as
 * a string without being parsed here. Both item keys are optional. A missing "imageUrl" or
 * "templates" throws and sends onError instead of a list.
 */
package net.norbevik;

import app.model.FrameTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatesParser {

    public interface TemplatesListener {
        void onParsed(List<FrameTemplate> data);
        void onError(String error);
    }

    public JSONObject json;

    public TemplatesListener listener;

    public TemplatesParser(JSONObject json, TemplatesListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<FrameTemplate> data = new ArrayList<>();
        try {
            String imagePrefix = json.getString("imageUrl");

            JSONArray array = json.getJSONArray("templates");

            for (int i = 0; i < array.length(); i++) {

                FrameTemplate item = new FrameTemplate();
                JSONObject object = array.getJSONObject(i);

                // The key is all lowercase, "previewurl". For example, prefix "t/" and previewurl
                // "1.png" give "t/1.png".
                if (object.has("previewurl")) {
                    item.setPreviewUrl(imagePrefix + object.getString("previewurl"));
                }

                if (object.has("frameJson")) {
                    item.setFrameJson(object.getString("frameJson"));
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
