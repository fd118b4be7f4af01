/*
 * Same per-tab shape as PersonaTabsUiState, but it caches SearchPersonaTabContentsUiState and adds
 * an optional page token that is null until set.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import app.ui.section.SearchPersonaTabContentsUiState as PersonaTabData

data class SearchPersonaTabsUiState(
    val persona: ListPersonasResponsePersona,
    val cache: PersonaTabData? = null,
    val isTabLoading: Boolean = false,
    val isTabPullRefreshing: Boolean = false,

    // 検索画面用のトークンを保持
    val pageToken: String? = null
)
