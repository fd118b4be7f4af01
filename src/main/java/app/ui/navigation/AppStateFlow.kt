package app.ui.navigation

import app.model.LoginStatus
import com.taldato.app.data.successOr
import com.taldato.app.ui.AppViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.taldato.app.model.LoginStatus as MemberLoginStatus
import com.taldato.app.ui.MaintenanceMode as AppMaintenanceMode

/**
 * The view model's uiState with the login status and, while logged in, the member, as LoginScreen
 * shows it; favourites can be added unless logged out.
 */
fun AppViewModel.appState(): Flow<AppUiState> =
    combine(uiState, memberRepository.observeLoginStatus()) { state, login ->
        AppUiState(
            holidays = state.holidays,
            appStatus = state.appStatus,
            favorites = state.favorites,
            canAddFavorite = login != MemberLoginStatus.Logout,
            maintenanceMode = (state.maintenanceMode as? AppMaintenanceMode.Enable)
                ?.let { MaintenanceMode.Enable(it.url) } ?: MaintenanceMode.Disabled,
            unreadMessageCount = state.unreadMessageCount,
            loginStatus = LoginStatus.valueOf(login.name),
            member = if (login == MemberLoginStatus.Login) memberRepository.getMember().successOr(null) else null,
        )
    }
