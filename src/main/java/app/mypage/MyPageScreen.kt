package app.mypage

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import s0.f_2

/**
 * Holds app state, scaffold state and every My Page callback, so navigation can render the screen
 * from just a back stack entry.
 */
internal class MyPageDestinationContent(
    private val appState: AppStatus,
    private val scaffoldState: f_2,
    private val onProfileClick: () -> Unit,
    private val onPointsClick: () -> Unit,
    private val onInvitationClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onNotificationClick: () -> Unit,
    private val onMemberClick: () -> Unit,
    private val onEnterInvitationCode: () -> Unit,
    private val onLogin: () -> Unit,
    private val onLogout: () -> Unit,
    private val onRetry: () -> Unit,
    private val onErrorDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // backStackEntry is not read; every input comes from the constructor fields.
        MyPageScreen(
            appState = appState,
            scaffoldState = scaffoldState,
            onProfileClick = onProfileClick,
            onPointsClick = onPointsClick,
            onInvitationClick = onInvitationClick,
            onSettingsClick = onSettingsClick,
            onNotificationClick = onNotificationClick,
            onMemberClick = onMemberClick,
            onEnterInvitationCode = onEnterInvitationCode,
            onLogin = onLogin,
            onLogout = onLogout,
            onRetry = onRetry,
            onErrorDismiss = onErrorDismiss
        )
    }
}
