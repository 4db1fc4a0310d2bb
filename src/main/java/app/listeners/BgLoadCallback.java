/*
 * Receives the result of an AppXmlQuery request and passes a successful JSON response, with its
 * result code, to BgActivity.parseCategories; failures are only logged.
 */
package app.listeners;

import android.util.Log;

import com.telrania.traditionalfamily.activities.BgActivity;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class BgLoadCallback implements AppXmlQuery.AppXmlListener {
    public final BgActivity activity;

    public BgLoadCallback(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int resultCode) {
        // The result code reaches parseCategories unchanged, and the same value is logged below.
        BgActivity.parseCategories(activity, jsonObject, resultCode);

        Log.e("loaded", "" + resultCode);
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("failed", "1195");
    }
}
