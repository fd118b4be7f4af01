/*
 * Supplies device location once or as a stream, with updates started and stopped explicitly.
 */
package app.data.source

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationProvider {
    suspend fun getLastLocation(): Location?

    fun startUpdates()
    fun stopUpdates()

    fun observeLocation(): Flow<Location?>
}
