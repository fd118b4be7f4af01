/*
 * Tracks whether any network with internet capability exists. It pushes changes to the listener
 * from a callback registered at construction, and it answers direct queries by polling current
 * capabilities. The callback stays registered until shutdown is called.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.ConnectivityListener
) : NetworkMonitor {

    /**
     * This is declared before init, so it is already set when init registers it. Its methods run
     * on a ConnectivityManager thread, not the main thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateAvailability(network, isAvailable = true)
        }

        override fun onLost(network: Network) {
            updateAvailability(network, isAvailable = false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    // The changed network counts with its new state; all others with their current capabilities.
    private fun updateAvailability(network: Network, isAvailable: Boolean) {
        // Example: Wi-Fi is lost while mobile data still has internet, so the mobile network
        // satisfies any and the listener gets true. With no other network, it gets false.
        val hasValidNetwork = connectivityManager.allNetworks.any { candidate ->
            val hasInternet = when {
                candidate == network -> isAvailable
                else -> connectivityManager.getNetworkCapabilities(candidate)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
            hasInternet
        }
        listener.onConnectivityChanged(hasValidNetwork)
    }

    /**
     * A network whose capabilities come back null counts as having no internet.
     */
    override fun hasActiveNetwork(): Boolean {
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
