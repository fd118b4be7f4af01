/*
 * Exposes the API campaign as a flow from AppRepository.apiFlow.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.Campaign
import kotlinx.coroutines.flow.Flow

class DefaultCampaignRepository(
    private val api: TaldatoAppServiceApi,
    private val dataSource: AppRepository,
) : CampaignRepository {

    /**
     * Each read builds a new flow, and each collection calls the API.
     */
    override val campaign: Flow<Campaign>
        get() = dataSource.apiFlow { api.taldatoAppServiceGetCampaign() }
}
