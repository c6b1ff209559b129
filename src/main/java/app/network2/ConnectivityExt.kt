/*
 * Thin extension wrappers that forward straight to ConnectivityManager and NetworkCapabilities and
 * add no logic of their own.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities

/**
 * ConnectivityManager 相关扩展。
 */
fun ConnectivityManager.getCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

fun NetworkCapabilities.hasNetworkCapability(capability: Int): Boolean =
    hasCapability(capability)

fun ConnectivityManager.unregisterCallback(networkCallback: NetworkCallback) =
    unregisterNetworkCallback(networkCallback)
