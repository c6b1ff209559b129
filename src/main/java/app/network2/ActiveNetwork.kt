package app.network2

import android.net.ConnectivityManager
import android.net.Network

/**
 * Compatibility accessor for ConnectivityManager#activeNetwork.
 */
fun ConnectivityManager.activeNetwork(): Network? = activeNetwork
