/*
 * Looks up a JSON file by reference code and downloads it. A background Parse query finds the
 * first "AppXML" row whose refCode matches, and the URL of that row's "jsonFile" is then fetched
 * with a Volley request on the application's queue. The listener gets the JSONObject together with
 * refCode, or an error message from either step.
 */
package net.solrivio;

import android.util.Log;

import com.telrania.traditionalfamily.MyApplication;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Arrays;

import org.json.JSONObject;

public class AppXmlQuery {

    public interface AppXmlListener {
        void onSuccess(JSONObject json, int refCode);
        void onError(String error);
    }

    public int refCode;

    public AppXmlListener listener;

    public AppXmlQuery(int code, AppXmlListener listener) {
        refCode = code;
        this.listener = listener;
        // The lookup starts as soon as the object is created, once both fields are set.
        query();
    }

    public final void query() {
        // The try only covers building and starting the query; the callback lambda runs later,
        // outside it. An exception caught here reaches onError synchronously, before the
        // constructor returns.
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            // This restricts the fetched row to these two columns; only jsonFile is read below.
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refCode);
            // Runs in the background. Only a lookup that finishes without an error goes on to
            // download the file; a failed one (no row for the refCode) goes to onError.
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    ParseFile file = (ParseFile) object.get("jsonFile");
                    Log.e("url", file.getUrl());
                    // refCode is read when the response arrives, so it is the constructor's value
                    // unless the public field has been changed in the meantime.
                    JsonObjectRequest request = new JsonObjectRequest(0, file.getUrl(),
                            null,
                            response -> listener.onSuccess(response, refCode),
                            error -> listener.onError(error.getMessage())
                            );
                    MyApplication.getInstance().addToRequestQueue(request);
                } else {
                    listener.onError(e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        }
    }
}
