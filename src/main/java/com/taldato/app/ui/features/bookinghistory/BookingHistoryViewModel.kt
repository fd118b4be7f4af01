/*
 * Builds the booking-history screen state by merging locally held state with the repository's
 * login-status stream. On creation it marks loading, asks the repository to check the web view's
 * login, and clears loading afterwards. Login results are passed to the repository, and the new
 * status reaches the screen through the observed stream.
 */
package com.taldato.app.ui.features.bookinghistory

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.taldato.app.data.source.MemberRepository

@HiltViewModel
internal class BookingHistoryViewModel @Inject constructor(
    private val memberRepository: MemberRepository,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(BookingHistoryUiState())
    /**
     * Each emission overwrites loginStatus with the repository's latest value, so any loginStatus
     * held in mutableUiState is ignored. The upstream stays collected for 5 seconds after the last
     * subscriber leaves, for example across a configuration change.
     */
    val uiState: StateFlow<BookingHistoryUiState> =
        combine(
            mutableUiState,
            memberRepository.observeLoginStatus(),
        ) { uiState, session ->
            uiState.copy(
                loginStatus = session,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = BookingHistoryUiState(),
        )

    init {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            runCatching {
                memberRepository.checkWebViewLoginStatusSync()
            }.also {
                // Runs whether the check returned or threw, so isLoading does not stay true after
                // the check ends.
                mutableUiState.update { it.copy(isLoading = false) }
            }.onFailure {
                // A failure is only logged. The loginStatus field keeps whatever observeLoginStatus
                // last emitted.
                Log.e("BookingHistoryViewModel", "failed to check login session status", it)
            }
        }
    }

    /**
     * Login and signup results both end here; the repository's status then switches the screen
     * to the web view.
     */
    fun onLoginResult(result: ActivityResult) {
        viewModelScope.launch {
            memberRepository.login(result)
        }
    }
}
