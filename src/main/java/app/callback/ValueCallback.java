/*
 * Single-method callback that delivers one String value to its listener.
 */
package app.callback;

public interface ValueCallback {
    void onValue(String value);
}
