/*
 * Builds the campaign screen state from the repository's campaign stream, turned into a load state
 * and shared while subscribed. An Error in that stream sets an error message in the local state as
 * a side effect of collection. That side effect runs only while campaigns is collected, which
 * happens whenever uiState is collected through combine. The combined uiState maps the campaign's
 * pickups and brand banners into UI models.
 */
package com.taldato.app.ui.features.campaign

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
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
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.app.model.CampaignBanner
import com.taldato.app.model.Pickup
import com.taldato.app.data.source.CampaignRepository
import state.LoadState
import state.toLoadState

@HiltViewModel
class CampaignViewModel @Inject constructor(
    campaignRepository: CampaignRepository,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(CampaignUiState())

    /**
     * Each Error gets a new random id, so a repeated error yields a new ErrorMessage value rather
     * than an equal copy of the previous one.
     */
    val campaigns = campaignRepository.getCampaign().toLoadState().onEach {
        if (it is LoadState.Error) {
            mutableUiState.update {
                it.copy(
                    errorMessage = ErrorMessage(
                        id = UUID.randomUUID().mostSignificantBits,
                        messageId = R.string.error_message_500,
                    ),
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = LoadState.Loading,
    )

    val uiState = combine(
        mutableUiState,
        campaigns,
    ) { uiState, campaigns ->
        val campaign = campaigns.valueOrNull ?: Campaign(emptyList(), emptyList())
        val pickups = campaign.pickups.map {
            Pickup(
                linkUrl = it.url,
                imageUrl = it.imageUrl,
                title = it.title,
            )
        }

        val brandBanners = campaign.brandBanners.map {
            CampaignBanner(
                linkUrl = it.url,
                imageUrl = it.imageUrl,
            )
        }

        // Only pickups and campaignBanners are replaced here, while errorMessage and the other
        // fields come from mutableUiState.
        uiState.copy(
            pickups = pickups,
            campaignBanners = brandBanners,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = CampaignUiState(),
    )
}
