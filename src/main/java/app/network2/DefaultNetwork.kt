/*
 * Registers a callback that tracks the system default network; the caller keeps that instance and
 * passes it to unregisterCallback later.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback

/**
 * Compatibility accessor for ConnectivityManager#registerDefaultNetworkCallback.
 */
fun ConnectivityManager.registerDefaultCallback(networkCallback: NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
