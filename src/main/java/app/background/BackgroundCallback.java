/*
 * Receives the result of a query made for one BackgroundFragment and ref code. On success it
 * passes the JSON on to BackgroundFragment.onJsonLoaded, and it logs the code either way.
 */
package app.background;

import android.util.Log;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class BackgroundCallback  implements AppXmlQuery.AppXmlListener {
    public final int refCode;

    public final BackgroundFragment fragment;

    public BackgroundCallback ( BackgroundFragment fragment , int refCode ) {
        this.fragment = fragment;
        this.refCode = refCode;
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("failed",refCode+"");
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        BackgroundFragment .onJsonLoaded (fragment, json);
        // The logged code is the refCode parameter given by the query, which shadows the field.
        Log.e("loaded",refCode+"");
    }


}
