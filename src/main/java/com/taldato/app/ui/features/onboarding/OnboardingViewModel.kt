/*
 * Reads the stored onboarding record once, at creation, and publishes whether this is the first
 * launch through a mutable state flow.
 */
package com.taldato.app.ui.features.onboarding

import androidx.lifecycle.ViewModel
import app.data.source.Onboarding
import app.data.source.ServiceFactory as OnboardingRepository
import app.onboarding.OnboardingUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val onboardingRepository: OnboardingRepository
) : ViewModel() {
    // onboarding プロパティを UI State に変換
    val mutableUiState = MutableStateFlow(OnboardingUiState())

    init {
        // 保存済みのオンボーディング情報を読み込み、無ければ初回起動扱いにする
        val json = onboardingRepository.preferences.getString("onboarding", "{\"isFirstLaunch\":true}")
        // A null parse result falls back to a first-launch record, as does a missing key through
        // the default JSON above.
        val storedOnboarding = json?.let { onboardingRepository.onboardingAdapter.fromJson(it) } ?: Onboarding(true)
        // The list always holds one element, so the update always runs.
        listOf(storedOnboarding).firstOrNull()?.let { onboarding ->
            mutableUiState.update { currentState ->
                currentState.copy(isFirstLaunch = onboarding.isFirstLaunch)
            }
        }
    }
}
