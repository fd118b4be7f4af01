/*
 * Sends one search-result-select analytics event for the persona stored under key 0 of the tab
 * state map, along with the member, when this composable enters composition.
 */
package app.ui.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics.logSearchResultSelect
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun PersonaTabsAnalyticsEffect(
    personaTabsUiState: Map<Int, PersonaTabsUiState>,
    analytics: FirebaseAnalytics,
    member: Member,
) {
    // Logs the persona of the first tab when the effect starts.
    LaunchedEffect(true) {
        // 0 is a map key, not a list position; with no entry for it nothing is logged, and the
        // constant effect key means later map changes never log again.
        personaTabsUiState[0]?.let {
            analytics.logSearchResultSelect(
                member = member,
                code = it.persona.name,
            )
        }
    }
}
