package com.taldato.app.model

/**
 * A point on the map in degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
) {
    companion object {
        /**
         * Used while the device location may not be read (Tokyo Station).
         */
        val DEFAULT_LOCATION = LatLng(latitude = 35.681236, longitude = 139.767125)
    }
}
