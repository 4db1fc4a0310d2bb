/*
 * Reads the "categories" array into CaptionedLabel items, each with an optional name and id, and
 * reports the list during construction. It also stores the top-level "imageUrl" in the static
 * FramesActivity.baseUrl, which other classes can read; whichever parse runs last sets it. A
 * JSONException sends onError and no list.
 */
package net.norbevik;

import com.telrania.traditionalfamily.activities.FramesActivity;

import app.model.CaptionedLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesParser {

    public interface CategoriesListener {
        void onParsed(List<CaptionedLabel> data);
        void onError(String error);
    }

    public JSONObject json;

    public CategoriesListener listener;

    public CategoriesParser(JSONObject json, CategoriesListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<CaptionedLabel> data = new ArrayList<>();
        try {
            // This is stored before the array is read, so baseUrl is updated even when
            // "categories" is missing and the parse then fails. A missing "imageUrl" throws before
            // anything is stored.
            FramesActivity.baseUrl = json.getString("imageUrl");

            JSONArray array = json.getJSONArray("categories");

            for (int i = 0; i < array.length(); i++) {

                CaptionedLabel item = new CaptionedLabel();
                JSONObject object = array.getJSONObject(i);

                if (object.has("name")) {
                    item.setLabel(object.getString("name"));
                }

                if (object.has("id")) {
                    item.setId(object.getString("id"));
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
