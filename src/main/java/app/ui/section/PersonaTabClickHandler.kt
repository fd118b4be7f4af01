package app.ui.section

import app.analytics.logSelectPersonaTab
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PersonaTabClickHandler(
    private val entry: Map.Entry<Int, PersonaTabsUiState>,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val scope: CoroutineScope,
    private val onTabSelected: (Int) -> Unit,
    private val index: Int,
    private val scrollState: i7.j_2
) : () -> Unit {
    /**
     * Logs before scrolling so the event is sent even if the scroll is cancelled.
     */
    override fun invoke() {
        analytics.logSelectPersonaTab(member, entry.value.persona.name)
        // launch returns at once, so onTabSelected runs before the scroll has finished.
        scope.launch {
            PersonaTabScrollCoroutine(scrollState, index)
        }
        onTabSelected(index)
    }
}
