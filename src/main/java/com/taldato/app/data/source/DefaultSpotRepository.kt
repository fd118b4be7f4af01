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
     * Tag class and text are always blank here; each spot maps name to spotClass and spotName to
     * spotText, with its location and image URLs carried through.
     */
    override fun getSpots(destination: String): Flow<SpotTag> {
        return appRepository.filterStatus {
            taldatoAppServiceApi.taldatoAppServiceListSpots(destination)
        }.map { response ->
            SpotTag(
                tagClass = "",
                tagText = "",
                spots = response.spots.map { spot ->
                    Spot(
                        spotClass = spot.name,
                        spotText = spot.spotName,
                        spotDescriptionText = spot.locationName,
                        spotImageUrl = spot.imageUrls,
                    )
                },
                spotList = null,
            )
        }
    }
}
