/*
 * Lays out the navigation graph inside the system bar insets and connects it to shared UI state.
 * The current login status and member are published as composition locals for everything under the
 * graph. The bottom bar's visibility flag is set directly from the graph's callback, and each
 * favorite change goes either to a login prompt sheet or to the app view model.
 */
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.taldato.app.ui.AppViewModel
import com.taldato.app.ui.TaldatoAppNavGraph
import com.taldato.app.ui.features.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppScaffold(
    padding: PaddingValues,
    uiState: State<AppUiState>,
    navController: NavHostController,
    appViewModel: AppViewModel,
    onboardingViewModel: OnboardingViewModel,
    isBottomNavVisible: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    promptState: ModalBottomSheetState
) {
    Box(
        modifier = Modifier.systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // uiState is read during composition, so a new login status or member recomposes this
        // provider and updates every reader of these locals.
        CompositionLocalProvider(
            LocalLoginStatus provides uiState.value.loginStatus,
            LocalMember provides uiState.value.member
        ) {
            TaldatoAppNavGraph(
                navController = navController,
                appViewModel = appViewModel,
                modifier = Modifier.padding(padding),
                onChangeBottomNavigation = { isBottomNavVisible.value = it },
                onChangeFavorite = { planId, isFavoriteAction ->
                    val isUserLoggedOut = !uiState.value.canAddFavorite && isFavoriteAction
                    if (isUserLoggedOut) {
                        // The prompt opens only for adding a favorite without permission. A
                        // removal (isFavoriteAction false) still reaches the view model when
                        // canAddFavorite is false. show suspends, hence the coroutine.
                        coroutineScope.launch { promptState.show() }
                    } else {
                        // Launched in the view model's scope, so the update is tied to the view
                        // model rather than to this composition.
                        appViewModel.viewModelScope.launch {
                            appViewModel.updateFavorite(planId, isFavoriteAction)
                        }
                    }
                }
            )
        }
    }
}
