/*
 * Reports whether the active network can reach the internet. Its capabilities must include both
 * internet and validation, and the network must use Wi-Fi, VPN, cellular or Ethernet.
 */
package com.garvonia.closer.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectionHelper(context: Context) {

    /**
     * Fetched once at construction, and the context itself is not kept.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Verificar si hay conexión a Internet
    fun isNetworkConnected(): Boolean {
        // A null result, such as when there is no active network, yields false.
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return isNetworkCapabilitiesValid(networkCapabilities)
    }

    private fun isNetworkCapabilitiesValid(networkCapabilities: NetworkCapabilities?): Boolean {
        // VALIDATED means the system has confirmed that the internet is reachable, so a network
        // that only claims internet returns false.
        return networkCapabilities?.let {
            (it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
        } ?: false
    }
}
