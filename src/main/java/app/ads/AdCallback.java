/*
 * One-method callback that AdLoadListener invokes once an ad has loaded.
 */
package app.ads;

public interface AdCallback {
    void onAdReady();
}
