/*
 * Per-tab state: the persona, its cached contents if any, and loading and pull-refresh flags, both
 * false by default.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListPersonasResponsePersona

data class PersonaTabsUiState(
    val persona: ListPersonasResponsePersona,
    val cache: PersonaTabContentsUiState? = null,
    val isTabLoading: Boolean = false,
    val isTabPullRefreshing: Boolean = false
)
