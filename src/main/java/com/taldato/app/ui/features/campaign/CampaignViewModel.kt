package com.taldato.app.ui.features.campaign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.CampaignUiState
import com.taldato.app.R
import com.taldato.asoviewapp.models.Campaign
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.calendar.ErrorMessage
import app.model.CampaignBanner
import app.model.Pickup
import app.data.source.CampaignRepository
import state.LoadState
import state.toLoadState

class CampaignViewModel(
    campaignRepository: CampaignRepository,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(CampaignUiState())

    /**
     * A failure is written into the UI state only while something collects this flow.
     */
    val campaigns = campaignRepository.getCampaign().toLoadState().onEach {
        if (it is LoadState.Failed) {
            mutableUiState.update {
                // Each failure gets a fresh random id. Without it, repeated identical errors would
                // be equal values that a StateFlow drops.
                it.copy(
                    error = ErrorMessage(
                        id = UUID.randomUUID().mostSignificantBits,
                        message = R.string.error_message_500,
                    ),
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = LoadState.Loading,
    )

    /**
     * Subscribing here keeps campaigns collected, which is what lets its error handler run.
     */
    val uiState = combine(
        mutableUiState,
        campaigns,
    ) { uiState, campaigns ->
        val campaign = campaigns.value ?: Campaign(emptyList(), emptyList())
        // Each item is mapped to a UI model that keeps only the url, imageUrl and title.
        val pickups = campaign.pickups.map {
            Pickup(
                url = it.url,
                imageUrl = it.imageUrl,
                title = it.title,
            )
        }

        val brandBanners = campaign.brandBanners.map {
            CampaignBanner(
                url = it.url,
                imageUrl = it.imageUrl,
            )
        }

        uiState.copy(
            pickups = pickups,
            brandBanners = brandBanners,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = CampaignUiState(),
    )
}
