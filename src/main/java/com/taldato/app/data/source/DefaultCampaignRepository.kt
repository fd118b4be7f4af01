/*
 * Exposes the campaign fetched from the app service API as a flow, with the API call passed
 * through the app repository's filterStatus.
 */
package com.taldato.app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.Campaign
import kotlinx.coroutines.flow.Flow

class DefaultCampaignRepository(
    private val taldatoAppServiceApi: TaldatoAppServiceApi,
    private val appRepository: AppRepository
) : CampaignRepository {

    override fun getCampaign(): Flow<Campaign> =
        appRepository.filterStatus { taldatoAppServiceApi.taldatoAppServiceGetCampaign() }
}
