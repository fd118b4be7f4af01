/*
 * Renders one search-result plan card per lazy list item and logs a view_item_list event for each
 * block of 20 positions. The card's click handling is a SearchResultClickAction built for each
 * item with the same analytics context. The caller-owned loggedIndexes set stops a block start
 * from being logged again when its item is recomposed or scrolled back into view. For that to
 * work, the caller must keep the set alive across recompositions.
 */
package app.ui.section

import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent as logAnalyticsEvent
import app.calendar.PlanCard
import app.model.RecommendFreeWordPlan
import app.search.SearchCondition
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.section.SearchResultClickAction as SearchPlanClickHandler

class PersonaTabItems(
    private val contents: List<RecommendFreeWordPlan>,
    private val sectionMap: Map<String, Boolean>,
    private val itemsUpdater: (String, Boolean) -> Unit,
    private val category: Pair<Int, ListPersonasResponsePersona>,
    private val analyticsCategory: SearchCondition,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val onItemClick: (String) -> Unit,
    private val pagerState: MutableState<List<RecommendFreeWordPlan>>,
    private val loggedIndexes: MutableSet<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The card is drawn from contents, while the logged block further down is read from
        // pagerState.value.
        val content = contents[index]
        PlanCard(
            content,
            sectionMap,
            SearchPlanClickHandler(onItemClick, content, analytics, index, member, category, analyticsCategory),
            itemsUpdater,
            Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(24.dp))
        // Logs the next 20 plans when the first plan of that block is composed
        if (index % 20 == 0 && loggedIndexes.add(index)) {
            val items = ArrayList<Pair<Int, String>>()
            // getOrNull skips positions past the end of the loaded list, so a last block holding
            // only 5 plans logs 5 items.
            for (j in index until index + 20) {
                val item = pagerState.value.getOrNull(j)
                if (item != null) {
                    items.add(Pair(j, item.planCode))
                }
            }
            val targetPersona = category.second.name
            val searchTerm = analyticsCategory.keyword
            val params = ArrayList<Pair<AnalyticsParam, AnalyticsValue>>()
            val bundles = items.map { (position, itemId) ->
                Bundle().apply {
                    putString("item_id", itemId)
                    // The logged index is 1-based, so position 0 is sent as 1.
                    putInt("index", position + 1)
                    putString("item_list_name", "\u691c\u7d22\u7d50\u679c")
                }
            }
            params.add(Pair(AnalyticsParam.ITEMS, AnalyticsValue.ItemsValue(bundles)))
            // The member's persona and city are added only when the member and that field are both
            // non-null.
            member?.persona?.let { persona ->
                params.add(Pair(AnalyticsParam.PERSONA, AnalyticsValue.IntValue(persona.toInt())))
            }
            member?.city?.let { city ->
                params.add(Pair(AnalyticsParam.CITY_CODE, AnalyticsValue.StringValue(city)))
            }
            // The tab's own persona is always sent, while the search term is added only when the
            // search condition has a keyword.
            params.add(Pair(AnalyticsParam.TARGET_PERSONA, AnalyticsValue.IntValue(targetPersona)))
            if (searchTerm != null) {
                params.add(Pair(AnalyticsParam.SEARCH_TERM, AnalyticsValue.StringValue(searchTerm)))
            }
            analytics.logAnalyticsEvent("view_item_list", params)
        }
    }
}
