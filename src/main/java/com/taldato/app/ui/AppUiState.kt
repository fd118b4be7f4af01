/*
 * Read-only snapshot of app-wide UI data; the defaults describe an active app with maintenance
 * disabled and nothing loaded or unread.
 */
package com.taldato.app.ui

import com.taldato.app.model.core.AppStatus
import java.time.LocalDate

data class AppUiState(
    val holidays: List<LocalDate> = emptyList(),
    val appStatus: AppStatus = AppStatus.Active,
    val favorites: Map<String, Boolean> = emptyMap(),
    val maintenanceMode: MaintenanceMode = MaintenanceMode.Disable,
    val unreadMessageCount: Long = 0L,
)
