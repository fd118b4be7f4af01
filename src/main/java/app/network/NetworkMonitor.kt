/*
 * Contract for checking network availability, with a listener for connectivity changes.
 */
package app.network

interface NetworkMonitor {
    fun hasActiveNetwork(): Boolean
    fun shutdown()

    interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
