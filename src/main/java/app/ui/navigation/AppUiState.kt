/*
 * Immutable snapshot of app-wide UI state: holidays, app status, favorite flags keyed by string,
 * maintenance mode, unread message count, login status and member. The defaults describe an active
 * app with maintenance disabled, login still processing and a null member.
 */
package app.ui.navigation

import com.taldato.app.model.core.AppStatus
import app.model.LoginStatus
import com.taldato.asoviewapp.models.Member
import java.time.LocalDate

data class AppUiState(
    val holidays: List<LocalDate> = listOf(),
    val appStatus: AppStatus = AppStatus.Active,
    val favorites: Map<String, Boolean> = mapOf(),
    val canAddFavorite: Boolean = true,
    val maintenanceMode: MaintenanceMode = MaintenanceMode.Disabled,
    val unreadMessageCount: Long = 0,
    val loginStatus: LoginStatus = LoginStatus.Processing,
    val member: Member? = null,
)
