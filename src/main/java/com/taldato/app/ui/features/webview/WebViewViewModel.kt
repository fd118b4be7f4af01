package com.taldato.app.ui.features.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.source.MemberRepository
import app.webview.WebViewUiState

/**
 * Exposes only the login status from MemberRepository; every other field keeps the WebViewUiState
 * defaults.
 */
class WebViewViewModel(
    private val memberRepository: MemberRepository,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<WebViewUiState> = MutableStateFlow(WebViewUiState())

    val uiState: StateFlow<WebViewUiState> =
        combine(
            mutableUiState,
            memberRepository.observeStatus(),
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
        // Runs once per ViewModel instance.
        viewModelScope.launch {
            memberRepository.resetState()
        }
    }
}
