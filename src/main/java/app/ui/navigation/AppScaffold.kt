package app.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import c0.i3_2
import com.taldato.app.ui.AdjustViewModel
import com.taldato.app.ui.AppViewModel
import com.taldato.app.ui.features.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AppScaffold(
    padding: PaddingValues,
    uiState: State<AppUiState>,
    navController: NavHostController,
    appViewModel: AppViewModel,
    adjustViewModel: AdjustViewModel,
    onboardingViewModel: OnboardingViewModel,
    isBottomNavVisible: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    promptState: i3_2
) {
    Box(
        modifier = Modifier.systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Descendants read login status and member through these locals; reading uiState.value
        // here recomposes them when either changes.
        CompositionLocalProvider(
            LocalLoginStatus provides uiState.value.loginStatus,
            LocalMember provides uiState.value.member
        ) {
            // Only the nav graph gets the scaffold padding; the Box adds system bar padding around
            // everything.
            TaldatoAppNavGraph(
                navController = navController,
                appViewModel = appViewModel,
                adjustViewModel = adjustViewModel,
                onboardingViewModel = onboardingViewModel,
                modifier = Modifier.padding(padding),
                onBottomNavVisibilityChange = { isBottomNavVisible.value = it },
                onFavoriteUpdate = { planId, isFavoriteAction ->
                    val isUserLoggedOut = !uiState.value.canAddFavorite && isFavoriteAction
                    if (isUserLoggedOut) {
                        // Launched in the caller's scope, so it is cancelled with that scope.
                        coroutineScope.launch { promptState.d() }
                    } else {
                        // viewModelScope lets the update finish even if this composable leaves
                        // composition; it is cancelled only when the ViewModel is cleared.
                        appViewModel.viewModelScope.launch {
                            appViewModel.updateFavorite(isFavoriteAction, planId)
                        }
                    }
                }
            )
        }
    }
}
