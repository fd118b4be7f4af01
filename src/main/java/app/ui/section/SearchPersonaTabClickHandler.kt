package app.ui.section

import app.analytics.logSelectPersonaTab
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchPersonaTabClickHandler(
    private val entry: Map.Entry<Int, SearchPersonaTabsUiState>,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val scope: CoroutineScope,
    private val scrollState: i7.j_2,
    private val index: Int
) : () -> Unit {
    /**
     * Unlike PersonaTabClickHandler this calls no selection callback; it only logs and scrolls.
     */
    override fun invoke() {
        analytics.logSelectPersonaTab(member, entry.value.persona.name)
        // Not awaited: the handler returns while the scroll is still running.
        scope.launch {
            SearchPersonaTabScrollCoroutine(scrollState, index)
        }
    }
}
