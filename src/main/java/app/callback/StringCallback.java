/*
 * Single-method callback through which asynchronous work delivers one String result.
 */
package app.callback;

public interface StringCallback {
    void onResult(String result);
}
