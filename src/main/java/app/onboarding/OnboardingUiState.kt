/*
 * Holds onboarding screen state; first-launch flag defaults to false.
 */
package app.onboarding

data class OnboardingUiState(
    val isFirstLaunch: Boolean = false
)
