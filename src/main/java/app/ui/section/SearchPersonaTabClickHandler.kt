/*
 * A click callback for a search persona tab: it logs the selected persona's name and launches an
 * animated scroll to the tab's pager page. Unlike PersonaTabClickHandler it takes no onTabSelected
 * callback, so the log and the pager scroll are the only effects of a click.
 */
package app.ui.section

import app.analytics.logSearchResultSelect as logSelectPersonaTab
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class SearchPersonaTabClickHandler(
    private val entry: Map.Entry<Int, SearchPersonaTabsUiState>,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val scope: CoroutineScope,
    private val scrollState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        analytics.logSelectPersonaTab(member, entry.value.persona.name)
        scope.launch {
            SearchPersonaTabScrollCoroutine(scrollState, index)
        }
    }
}
