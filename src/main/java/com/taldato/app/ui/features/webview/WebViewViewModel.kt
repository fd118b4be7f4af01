/*
 * Holds the web view screen's state. At creation it runs the repository's web view login check,
 * exposes the repository's login status as a StateFlow, and hands the login activity's result to
 * the repository. Both repository calls run in viewModelScope, so they are cancelled when the
 * ViewModel is cleared.
 */
package com.taldato.app.ui.features.webview

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResult
import com.taldato.app.data.source.MemberRepository

@HiltViewModel
class WebViewViewModel @Inject constructor(
    private val memberRepository: MemberRepository,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<WebViewUiState> = MutableStateFlow(WebViewUiState())

    /**
     * Each emission builds a fresh state from the login status alone. The upstream stays collected
     * for 5 seconds after the last subscriber leaves, and WebViewUiState() is shown until the
     * first value arrives.
     */
    val uiState: StateFlow<WebViewUiState> =
        combine(
            mutableUiState,
            memberRepository.observeLoginStatus(),
        ) { uiState, loginStatus ->
            WebViewUiState(
                loginStatus = loginStatus,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = WebViewUiState()
        )

    init{
        viewModelScope.launch {
            memberRepository.checkWebViewLoginStatusSync()
        }
    }

    /**
     * Hands the login screen's result to the repository; the screen reloads the page once the
     * status leaves Processing.
     */
    fun onLoginResult(activityResult: ActivityResult) {
        viewModelScope.launch {
            memberRepository.login(activityResult)
        }
    }
}
