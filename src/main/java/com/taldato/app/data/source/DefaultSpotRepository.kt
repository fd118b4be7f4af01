package com.taldato.app.data.source

import com.taldato.app.model.Spot
import com.taldato.app.model.SpotTag
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultSpotRepository(
    private val taldatoAppServiceApi: TaldatoAppServiceApi,
    private val appRepository: AppRepository,
) : SpotRepository {

    /**
     * Tag id and title are always blank here; each spot maps name to spotId, with its spot name,
     * location and image URLs carried through.
     */
    override fun getSpots(destination: String?): Flow<SpotTag> {
        return appRepository.filterStatus {
            taldatoAppServiceApi.taldatoAppServiceListSpots(destination)
        }.map { response ->
            SpotTag(
                tagId = "",
                title = "",
                spots = response.spots.map { spot ->
                    Spot(
                        spotId = spot.name,
                        spotName = spot.spotName,
                        locationName = spot.locationName,
                        imageUrls = spot.imageUrls,
                    )
                },
                nextPageToken = null,
            )
        }
    }
}
