/*
 * Passes the navigation controller, the bottom bar visibility, and the unread message count and
 * member from the app UI state to the calendar screen.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.calendar.CalendarScreen

@Composable
fun ScreenContent(
    navController: NavHostController,
    bottomNavVisible: MutableState<Boolean>,
    appState: State<AppUiState>
) {
    // Reading value during composition makes this recompose whenever the app state changes.
    val unreadCount = appState.value.unreadMessageCount
    val member = appState.value.member
    CalendarScreen(navController, bottomNavVisible.value, unreadCount, member)
}
