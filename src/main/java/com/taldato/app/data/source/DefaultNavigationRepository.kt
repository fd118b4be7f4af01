/*
 * Serves navigation data: faceted search results and keyword suggestions fetched through the
 * service API inside appRepository.api, plus a live device location stream. Before each faceted
 * call, the request arguments are normalized, so coordinates, destination and minimum age are
 * dropped in specific cases. Location lives in a StateFlow seeded from the stored last location.
 * Construction starts fused location updates when fine location permission is granted, and each
 * fix refreshes both the flow and the stored value.
 */
package com.taldato.app.data.source

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.taldato.app.data.Result
import com.taldato.app.model.CurrentLocation
import com.taldato.app.model.LatLng
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.FacetedNavigation
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponse
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DefaultNavigationRepository(
    private val taldatoAppServiceApi: TaldatoAppServiceApi,
    private val appRepository: AppRepository,
    private val context: Context,
) : NavigationRepository {

    /**
     * Starts from the stored location, so collectors get a value before any fix arrives, and even
     * when permission is denied.
     */
    private val currentLocation: MutableStateFlow<LatLng> =
        MutableStateFlow(CurrentLocation(context).lastCurrentLocation)

    /**
     * Must stay below the currentLocation declaration, because Kotlin runs initializers in order
     * and the location callback writes that field.
     */
    init {
        loadCurrentLocation()
    }

    override suspend fun getFacetedNavigation(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        date: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        popularDestinationsCount: Int,
        popularLeisuresCount: Int,
        filters: List<String>?,
        readMask: String?
    ): Result<FacetedNavigation> {
        return appRepository.api {
            taldatoAppServiceApi.taldatoAppServiceGetFacetedNavigation(
                // Coordinates are left out only when an empty destination is given
                when {
                    destination?.isEmpty() == true -> null
                    else -> latitude
                },
                when {
                    destination?.isEmpty() == true -> null
                    else -> longitude
                },
                destination.takeIf {
                    // An empty destination becomes null, the same as a missing one. With
                    // destination "", the coordinates are also sent as null, so the request
                    // carries no place at all.
                    !destination.isNullOrEmpty()
                },
                leisure,
                date,
                adultQuantity,
                childQuantity,
                when {
                    // Minimum age is sent only when children are unspecified or nonzero. For
                    // example, childQuantity 0 with minimumAge 3 sends null, while childQuantity 2
                    // sends 3.
                    childQuantity == null || childQuantity != 0 -> minimumAge
                    else -> null
                },
                popularDestinationsCount,
                popularLeisuresCount,
                filters,
                readMask,
            )
        }
    }

    override suspend fun getSearchKeywords(
        keyword: String,
        readMask: String?
    ): Result<ListSearchSuggestedKeywordsResponse> {
        // The range is inclusive. A 1-character keyword or a 21-character keyword returns an empty
        // success without any network call.
        return if (keyword.length in 2..20) {
            appRepository.api {
                taldatoAppServiceApi.taldatoAppServiceListSearchSuggestedKeywords(
                    keyword,
                    true,
                    readMask,
                )
            }
        } else {
            Result.Success(ListSearchSuggestedKeywordsResponse(emptyList()))
        }
    }

    /**
     * Being a StateFlow, it replays the latest location to each new collector and skips a fix
     * equal to the current value.
     */
    override fun observeCurrentLocation(): Flow<LatLng> {
        return currentLocation
    }

    /**
     * The lint warning is suppressed because permission is checked by hand below. Without the
     * grant, no updates are requested.
     */
    @SuppressLint("MissingPermission")
    private fun loadCurrentLocation() {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationRequest = LocationRequest.create().apply {
                    // 60 * 1000 = 60000 ms, which requests a fix about once a minute.
                    interval = 60 * 1000
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // A result without a location is ignored, which keeps the previous
                            // value.
                            if (locationResult.lastLocation != null) {
                                LatLng(
                                    latitude = locationResult.lastLocation!!.latitude,
                                    longitude = locationResult.lastLocation!!.longitude
                                ).let { latLng ->
                                    currentLocation.value = latLng
                                    // The fix is persisted so the next repository instance starts
                                    // from it.
                                    CurrentLocation(context).lastCurrentLocation = latLng
                                }
                            }
                        }
                    },
                    Looper.myLooper()
                )
            }
        } catch (e: Exception) {
            // Failures are only logged, and the flow keeps its seeded value.
            Log.e(TAG, e.toString(), e)
        }
    }

    companion object {
        private const val TAG = "DefaultNavigationRepository"
    }
}
