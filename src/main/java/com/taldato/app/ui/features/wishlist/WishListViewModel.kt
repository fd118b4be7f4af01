package com.taldato.app.ui.features.wishlist

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.wishlist.refreshFavoriteJob
import app.ui.wishlist.refreshViewedHistoryJob
import com.taldato.app.R
import com.taldato.app.data.Result
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.app.ui.components.ErrorMessage
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.WishListTag
import com.taldato.app.data.source.FavoritePlanRepository
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.data.source.PlanRepository
import com.taldato.app.data.source.ViewedHistoryRepository

class WishListViewModel @Inject constructor(
    private val memberRepository: MemberRepository,
    internal val planRepository: PlanRepository,
    internal val viewingHistoryRepository: ViewedHistoryRepository,
    internal val favoritePlanRepository: FavoritePlanRepository,
) : ViewModel() {

    internal val mutableUiState: MutableStateFlow<WishListUiState> =
        MutableStateFlow(WishListUiState())

    /**
     * Login status and favorite flags always come from the repositories and replace the same
     * fields in mutableUiState. Nothing is emitted until all three sources have emitted once;
     * until then subscribers see initialValue.
     */
    val uiState: StateFlow<WishListUiState> = combine(
        mutableUiState,
        memberRepository.observeLoginStatus(),
        favoritePlanRepository.observeFavorites()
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
            memberRepository.checkWebViewLoginStatusSync()
            // The session check runs first in the same coroutine, so collection starts after it.
            // The collection lasts until viewModelScope is cancelled.
            memberRepository.observeLoginStatus()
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
                messageId = R.string.error_message_400,
            )
        } else {
            ErrorMessage(
                id = UUID.randomUUID().mostSignificantBits,
                messageId = R.string.error_message_500,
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
                        WishListTag.FavoriteTag(),
                        WishListTag.ViewedHistoryTag(),
                    )
                )
            }
        }
    }

    private val refreshJobs = mutableMapOf<Int, Job>()

    fun refreshPlans(index: Int, isForce: Boolean = false) {
        // index must be a valid position in tags. A tab reloads only when it has no plans and no
        // load of it is under way (the pager and the page both ask when a tab opens), unless
        // isForce is set.
        if (uiState.value.tags[index].plans.isEmpty() && refreshJobs[index]?.isActive != true || isForce) {
            refreshJobs[index] = when (val tab = uiState.value.tags[index]) {
                is WishListTag.ViewedHistoryTag -> {
                    viewModelScope.launch {
                        refreshViewedHistoryJob(
                            isLoadingOnStart = isForce,
                            tabIndex = index,
                        )
                    }
                }
                is WishListTag.FavoriteTag -> {
                    // Logged out there are no favourites to fetch: the tab shows the login block.
                    viewModelScope.launch {
                        if (mutableUiState.value.loginStatus == LoginStatus.Login) refreshFavoriteJob(
                            isLoadingOnStart = isForce,
                            tabIndex = index
                        )
                    }
                }
            }
        }
    }

    /**
     * Login or sign-up result from the auth launcher. After a successful login (which sends the
     * plans viewed while logged out to the account) every tab is reloaded.
     */
    fun onLoginResult(result: ActivityResult) {
        viewModelScope.launch {
            if (memberRepository.login(result) is Result.Success) {
                uiState.value.tags.indices.forEach { index -> refreshPlans(index, true) }
            }
        }
    }

    /**
     * Appends the page after pageToken to the tab at index. Only favorites are paged; the viewed
     * history comes in one page without a token.
     */
    fun loadNextPlans(index: Int, pageToken: String) {
        if (mutableUiState.value.isNextPlanLoading) return
        mutableUiState.update { it.copy(isNextPlanLoading = true) }
        viewModelScope.launch {
            favoritePlanRepository.getFavoritePlans(pageSize = null, pageToken = pageToken)
                .catch { throwable -> emitError(throwable) }
                .collect { pageData ->
                    replaceTag(pageData, index) { tag ->
                        WishListTag.FavoriteTag(tag.plans + pageData.plans, pageData.nextPageToken)
                    }
                }
            mutableUiState.update { it.copy(isNextPlanLoading = false) }
        }
    }

    /**
     * Puts a loaded page into the tab at index; the favorite flags it carries update the cache.
     */
    private fun replaceTag(pageData: WishListTag, index: Int, newTag: (WishListTag) -> WishListTag) {
        favoritePlanRepository.updateCacheIfExisted(pageData.plans)
        mutableUiState.update { current ->
            current.copy(tags = current.tags.mapIndexed { i, tag -> if (i == index) newTag(tag) else tag })
        }
    }
}
