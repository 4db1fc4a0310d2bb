/*
 * Reads the array named by the caller into TextDetails items with name, changeTag, productId and
 * image URL, each set only when its key is present. Image URLs get the top-level "imageUrl" prefix
 * after one text in it is rewritten. The list, or the JSONException message, reaches the listener
 * before the constructor returns.
 */
package net.norbevik;

import app.model.TextDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameArrayParser {

    public interface FrameArrayParserListener {
        void onParsed(List<TextDetails> data);
        void onError(String error);
    }

    public JSONObject json;

    public FrameArrayParserListener listener;

    public FrameArrayParser(JSONObject json, FrameArrayParserListener listener, String arrayName) {
        this.json = json;
        this.listener = listener;
        parseArray(arrayName);
    }

    public final void parseArray(String arrayName) {
        List<TextDetails> data = new ArrayList<>();
        try {
            // replace changes every occurrence of the first text into the second, so a prefix that
            // does not contain it passes through unchanged. For example, prefix "img/" and image
            // "a.png" then give "img/a.png".
            String imagePrefix = json.getString("imageUrl").replace("old-cdn.example", "cdn.example");

            // If the file has no array under arrayName, getJSONArray throws and the listener gets
            // onError.
            JSONArray array = json.getJSONArray(arrayName);

            for (int i = 0; i < array.length(); i++) {

                TextDetails item = new TextDetails();
                JSONObject object = array.getJSONObject(i);

                if (object.has("name")) {
                    item.setName(object.getString("name"));
                }

                if (object.has("changeTag")) {
                    item.setChangeTag(object.getString("changeTag"));
                }

                if (object.has("image")) {
                    item.setImageUrl(imagePrefix + object.getString("image"));
                }

                if (object.has("productId")) {
                    item.setProductId(object.getString("productId"));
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
