/*
 * Builds the root screen: it gets the app and onboarding view models from Hilt, turns the app
 * state flow into Compose state, and places a scaffold with a bottom bar inside a modal bottom
 * sheet. The sheet content holds the launcher for an intent sender, so the result it returns is
 * handed to the app view model. The nav controller, the bar visibility flag, the coroutine scope
 * and the sheet state are made once here and shared by the bottom bar, the sheet content and
 * AppScaffold.
 */
package app.ui.navigation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import com.taldato.app.ui.AppViewModel
import com.taldato.app.ui.features.onboarding.OnboardingViewModel
import com.taldato.app.ui.components.BottomNavigationBar
import com.taldato.app.ui.features.theme.TaldatoTheme as AppTheme
import kotlinx.coroutines.launch
import app.model.LoginStatus
import com.taldato.asoviewapp.models.Member

/**
 * Both locals throw when read with no provider, so every reader must sit under a provider that
 * supplies a value.
 */
val LocalLoginStatus = staticCompositionLocalOf<LoginStatus> { error("LoginStatus not found") }
/**
 * A provider may supply null here; that is not the same as having no provider, which throws.
 */
val LocalMember = staticCompositionLocalOf<Member?> { error("Member not found") }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginScreen() {
    val viewModel: AppViewModel = hiltViewModel()
    val onboardingViewModel: OnboardingViewModel = hiltViewModel()

    // UI状態をcollectAsState()でStateに変換する
    val uiState = remember(viewModel) { viewModel.appState() }.collectAsState(AppUiState())

    val navController = rememberNavController()
    // One flag is passed to both the bottom bar and AppScaffold, so a change made through one is
    // seen by the other.
    val isVisible = remember { mutableStateOf(true) }

    // Activityから返却された結果をAppViewModelのスコープで処理する
    val loginResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            viewModel.viewModelScope.launch {
                // Because this runs in the view model's scope, the handling is not cancelled when
                // this composable leaves the composition.
                app.ui.navigation.OnLoginResultCoroutine(viewModel, result)(this)
            }
        }

    val context = LocalContext.current
    // The sheet starts hidden; its show and hide calls suspend, which is why the coroutine scope
    // goes along with it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    AppTheme {
        // The sheet layout wraps the Scaffold, so the open sheet covers the bottom bar as well.
        ModalBottomSheetLayout(
            sheetContent = {
                with(ModalSheetContent(loginResultLauncher, context, coroutineScope, sheetState)) { invoke() }
            },
            modifier = Modifier,
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        ) {
            Scaffold(
                bottomBar = {
                    BottomNavigationBar(navController, isVisible.value, uiState.value.unreadMessageCount)
                }
            ) { padding ->
                AppScaffold(
                    padding,
                    uiState,
                    navController,
                    viewModel,
                    onboardingViewModel,
                    isVisible,
                    coroutineScope,
                    sheetState,
                )
            }
        }
    }
}
