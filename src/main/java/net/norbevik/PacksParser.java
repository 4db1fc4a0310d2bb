/*
 * Reads the "categories" array, the same key that CategoriesParser uses, into Pack items holding
 * name, version, image URL, package id and id. The image prefix comes from "imageUrl" with one
 * text in it rewritten. The list goes to onParsed, or the JSONException message goes to onError,
 * before the constructor returns.
 */
package net.norbevik;

import app.model.Pack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacksParser {

    public interface PacksListener {
        void onParsed(List<Pack> data);
        void onError(String error);
    }

    public JSONObject json;

    public PacksListener listener;

    public PacksParser(JSONObject json, PacksListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<Pack> data = new ArrayList<>();
        try {
            // A missing "imageUrl" fails the whole parse, even when no entry has an image.
            String imagePrefix = json.getString("imageUrl").replace("old-cdn.example", "cdn.example");

            JSONArray array = json.getJSONArray("categories");

            for (int i = 0; i < array.length(); i++) {

                Pack item = new Pack();
                JSONObject object = array.getJSONObject(i);

                if (object.has("name")) {
                    item.setName(object.getString("name"));
                }

                if (object.has("version")) {
                    item.setVersion(object.getString("version"));
                }

                if (object.has("image")) {
                    // For example, prefix "packs/" and image "p.png" give "packs/p.png".
                    item.setImageUrl(imagePrefix + object.getString("image"));
                }

                // Every field is optional.
                if (object.has("packageId")) {
                    item.setPackageId(object.getString("packageId"));
                }

                if (object.has("id")) {
                    item.setId(object.getString("id"));
                }

                // Each array entry yields one Pack in array order, including entries that have
                // none of the keys.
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
