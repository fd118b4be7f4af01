package com.taldato.app.ui.features.top

import android.location.Location
import app.calendar.ErrorMessage
import app.model.Announcement
import app.ui.section.PersonaTabsUiState
import com.taldato.asoviewapp.models.ListPersonasResponsePersona

/**
 * errorMessage is a var, so changing it in place skips copy and emits nothing to flow collectors.
 */
data class TopUiState(
    val personaList: List<ListPersonasResponsePersona> = emptyList(),
    val contentMap: Map<Int, PersonaTabsUiState> = emptyMap(),
    val announcements: List<Announcement> = emptyList(),
    val isShowAnnouncement: Boolean = false,
    val selectedAnnouncementNumber: Int? = null,
    val selectedPersona: Int = 0,
    var errorMessage: ErrorMessage? = null,
    val currentLocation: Location? = null
)
