/*
 * Looks up names of locations near the device for one section. It reads the last known location,
 * asks the navigation repository for the "currentLocations" facet at those coordinates, and uses
 * only the first value the returned flow gives.
 */
package app.ranking

import android.util.Log
import app.data.query.FacetedNavigationQuery
import app.data.source.LocationProvider
import app.data.source.NavigationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class CurrentLocationsUseCase(
    private val api: NavigationRepository,
    private val locationProvider: LocationProvider
) {
    /**
     * Never throws, except on cancellation. Every other outcome below ends in a list, possibly empty.
     */
    suspend fun getCurrentLocationNames(sectionId: Int): List<String> {
        return try {
            // A null location still sends the query, with null latitude and longitude.
            val loc = locationProvider.getLastLocation()
            val resp = api.getFacetedNavigationV2(
                FacetedNavigationQuery(
                    null,
                    sectionId,
                    null,
                    null,
                    null,
                    null,
                    loc?.latitude,
                    loc?.longitude,
                    "currentLocations"
                )
            ).first()
            // A null response or a null currentLocations list both give an empty list.
            resp?.currentLocations?.map { it.name } ?: emptyList()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine can stop, because the Throwable
            // branch below would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            Log.e("GetCurrentLocationsByKeywordUseCase", "Failed to fetch current locations", e)
            emptyList()
        }
    }
}
