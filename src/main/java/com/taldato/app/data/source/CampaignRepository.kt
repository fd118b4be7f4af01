/*
 * Contract for a stream of the current campaign, which may be null.
 */
package com.taldato.app.data.source

import com.taldato.asoviewapp.models.Campaign
import kotlinx.coroutines.flow.Flow

interface CampaignRepository {
    fun getCampaign(): Flow<Campaign?>
}
