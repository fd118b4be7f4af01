/*
 * Declares location and search-navigation lookups: a stream of current coordinates, keyword
 * suggestions for a typed keyword, and faceted navigation, with both lookups returning their
 * responses inside Result.
 */
package com.taldato.app.data.source

import com.taldato.app.data.Result
import com.taldato.app.model.LatLng
import com.taldato.asoviewapp.models.FacetedNavigation
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponse
import kotlinx.coroutines.flow.Flow

interface NavigationRepository {
    fun observeCurrentLocation(): Flow<LatLng>

    suspend fun getSearchKeywords(
        keyword: String,
        readMask: String? = null,
    ): Result<ListSearchSuggestedKeywordsResponse>

    /**
     * Only the two popular counts must be passed; the location, destination, leisure, date, guest
     * counts, minimum age, filters and read mask all default to null.
     */
    suspend fun getFacetedNavigation(
        latitude: Double? = null,
        longitude: Double? = null,
        destination: String? = null,
        leisure: String? = null,
        date: String? = null,
        adultQuantity: Int? = null,
        childQuantity: Int? = null,
        minimumAge: Int? = null,
        popularDestinationsCount: Int,
        popularLeisuresCount: Int,
        filters: List<String>? = null,
        readMask: String? = null,
    ): Result<FacetedNavigation>
}
