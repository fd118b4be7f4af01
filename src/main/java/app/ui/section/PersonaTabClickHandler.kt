/*
 * A click callback for a persona tab: each call logs the tab's persona name, launches an animated
 * pager scroll to its page, and then reports the index through onTabSelected.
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
class PersonaTabClickHandler(
    private val entry: Map.Entry<Int, PersonaTabsUiState>,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val scope: CoroutineScope,
    private val onTabSelected: (Int) -> Unit,
    private val index: Int,
    private val scrollState: PagerState
) : () -> Unit {
    override fun invoke() {
        analytics.logSelectPersonaTab(member, entry.value.persona.name)
        // The scroll runs in its own coroutine, so onTabSelected is called before the animation
        // has finished.
        scope.launch {
            PersonaTabScrollCoroutine(scrollState, index)
        }
        onTabSelected(index)
    }
}
