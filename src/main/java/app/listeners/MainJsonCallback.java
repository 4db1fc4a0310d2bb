/*
 * Hands a successfully fetched JSON object to the main activity's ad loading; the result code is
 * not used, and errors are ignored, leaving the ads unchanged.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.MainActivity;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class MainJsonCallback implements AppXmlQuery.AppXmlListener {

    public final MainActivity activity;

    public MainJsonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object, int code) {
        MainActivity.loadAdsFrom(activity, object);
    }

    @Override
    public void onError(String error) {}
}
