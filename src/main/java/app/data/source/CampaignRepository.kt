/*
 * Exposes the current campaign as a flow for observers to collect.
 */
package app.data.source

import com.taldato.asoviewapp.models.Campaign
import kotlinx.coroutines.flow.Flow

interface CampaignRepository {
    val campaign: Flow<Campaign>
}
