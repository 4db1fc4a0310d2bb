package net.norbevik;

import app.model.HeaderFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatesParser {

    public interface TemplatesListener {
        void onParsed(List<HeaderFooter> data);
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
        List<HeaderFooter> data = new ArrayList<>();
        try {
            // imageUrl and templates are required. Without either one, the whole parse goes to
            // onError.
            String imagePrefix = json.getString("imageUrl");

            JSONArray array = json.getJSONArray("templates");

            for (int i = 0; i < array.length(); i++) {

                HeaderFooter item = new HeaderFooter();
                JSONObject object = array.getJSONObject(i);

                // previewurl gets imageUrl in front of it; frameJson is stored exactly as given.
                if (object.has("previewurl")) {
                    item.setHeader(imagePrefix + object.getString("previewurl"));
                }

                if (object.has("frameJson")) {
                    item.setFooter(object.getString("frameJson"));
                }

                // Entries missing both keys are still added, so the list size matches the array
                // length.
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
