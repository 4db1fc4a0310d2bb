/*
 * Reports whether the device has an active network that is connected, by asking the system
 * connectivity service.
 */
package app.gesture

import android.content.Context
import android.net.ConnectivityManager

class NetworkStateChecker {
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If there is no active network, the result is false.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }
}
