/*
 * Reads the "categories" array into TitledItem entries, with the title taken from "name" and the
 * id from "id", each set only when its key is present. Unlike CategoriesParser, it needs no
 * "imageUrl" and changes no shared state. A JSONException, such as a missing array or a non-object
 * entry, goes to onError and no list is sent.
 */
package net.norbevik;

import app.model.TitledItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListParser {

    public interface CategoryListListener {
        void onParsed(List<TitledItem> data);
        void onError(String error);
    }

    public JSONObject json;

    public CategoryListListener listener;

    public CategoryListParser(JSONObject json, CategoryListListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    public final void parse() {
        List<TitledItem> data = new ArrayList<>();
        try {

            JSONArray array = json.getJSONArray("categories");

            for (int i = 0; i < array.length(); i++) {

                TitledItem item = new TitledItem();
                JSONObject object = array.getJSONObject(i);

                if (object.has("name")) {
                    item.setTitle(object.getString("name"));
                }

                if (object.has("id")) {
                    item.setId(object.getString("id"));
                }

                // An entry that has neither name nor id is still added, with those fields left
                // unset. The list therefore matches the array entry for entry.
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
