package com.taldato.app.ui.features.wishlist

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.R
import com.taldato.asoviewapp.infrastructure.ClientException
import app.calendar.ErrorMessage
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.PlanListTab
import app.data.source.MemberRepository
import app.data.source.PreferenceRepository
import app.data.source.ViewedHistoryRepository
import app.ui.wishlist.RefreshFavoriteJob
import app.ui.wishlist.RefreshViewedHistoryJob
import wishlist.WishListUiState

internal class WishListViewModel(
    private val memberRepository: MemberRepository,
    private val viewingHistoryRepository: ViewedHistoryRepository,
    private val favoritePlanRepository: PreferenceRepository,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<WishListUiState> =
        MutableStateFlow(WishListUiState())

    /**
     * Login status and favorite flags always come from the repositories and replace the same
     * fields in mutableUiState. Nothing is emitted until all three sources have emitted once;
     * until then subscribers see initialValue.
     */
    val uiState: StateFlow<WishListUiState> = combine(
        mutableUiState,
        memberRepository.observeStatus(),
        favoritePlanRepository.observeFlags()
    ) { uiState, loginStatus, favoriteFlags ->
        uiState.copy(
            loginStatus = loginStatus,
            favorites = favoriteFlags,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = WishListUiState()
    )

    init {
        viewModelScope.launch {
            memberRepository.resetState()
            // resetState runs first in the same coroutine, so collection starts after it. The
            // collection lasts until viewModelScope is cancelled.
            memberRepository.observeStatus()
                .collect { status ->
                    this@WishListViewModel.mutableUiState.update { current ->
                        current.copy(loginStatus = status)
                    }
                    // Only the first and third login states trigger a reload of the lists.
                    when (status.ordinal) {
                        0, 2 -> refreshAll()
                    }
                    Log.i("WishListViewModel", "Change login status: $status")
                }
        }
    }

    fun emitError(throwable: Throwable) {
        // Only the wrapped cause is checked. Any other throwable, including a ClientException
        // passed directly, gets the 500 message.
        val errorMessage = if (throwable.cause is ClientException) {
            ErrorMessage(
                id = UUID.randomUUID().mostSignificantBits,
                messageResId = R.string.error_message_400,
            )
        } else {
            ErrorMessage(
                id = UUID.randomUUID().mostSignificantBits,
                messageResId = R.string.error_message_500,
            )
        }
        mutableUiState.update { current ->
            current.copy(
                errorMessage = errorMessage
            )
        }
    }

    fun refreshAll() {
        // The error is cleared right away, before the tabs are rebuilt in the coroutine.
        this.mutableUiState.update { current ->
            current.copy(
                errorMessage = null,
            )
        }

        viewModelScope.launch {
            this@WishListViewModel.mutableUiState.update { current ->
                current.copy(
                    tags = listOf(
                        PlanListTab.FavoriteTab(),
                        PlanListTab.ViewedHistoryTab(),
                    )
                )
            }
        }
    }

    fun refreshItem(index: Int, isForce: Boolean) {
        // index must be a valid position in tags. A tab reloads only when it has no plans, unless
        // isForce is set.
        if (uiState.value.tags[index].plans.isEmpty() || isForce) {
            when (val tab = uiState.value.tags[index]) {
                is PlanListTab.ViewedHistoryTab -> {
                    viewModelScope.launch(
                        block = RefreshViewedHistoryJob(
                            wishListViewModel = this@WishListViewModel,
                            isForce = isForce,
                            index = index,
                        )
                    )
                }
                is PlanListTab.FavoriteTab -> {
                    viewModelScope.launch(
                        block = RefreshFavoriteJob(
                            wishListViewModel = this@WishListViewModel,
                            isForce = isForce,
                            index = index
                        )
                    )
                }
            }
        }
    }
}
