/*
 * Shows a persona tab's plans in a lazy column and asks for the next page when scrolling reaches
 * the end. Rendering, favorites, clicks and view logging for each row are passed to
 * PersonaTabItems. The plan list is copied from uiState into local state on every recomposition.
 * One set of logged indexes is shared by all rows and is recreated whenever the search condition
 * changes.
 */
package app.ui.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.rememberAnalytics
import app.model.RecommendFreeWordPlan
import app.calendar.PlanCardSkeleton as LoadingPlanItem
import app.search.SearchCondition
import app.ui.navigation.LocalMember
import com.taldato.asoviewapp.models.ListPersonasResponsePersona

@Composable
fun SearchPersonaTabContents(
    indexWithPersona: IndexWithPersona,
    uiState: SearchPersonaTabContentsUiState,
    favorites: Map<String, Boolean>,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onReachedLastIndex: (Int, ListPersonasResponsePersona) -> Unit,
    searchCondition: SearchCondition,
    modifier: Modifier,
) {
    val analytics = rememberAnalytics()
    val member = LocalMember.current

    val lazyListState = rememberLazyListState()
    val plans = remember { mutableStateOf(listOf<RecommendFreeWordPlan>()) }
    // Blocks already logged as view_item_list; a new search logs them again.
    val loggedIndexes = remember(searchCondition) { mutableSetOf<Int>() }
    plans.value = uiState.plans
    // snapshotFlow emits only when the reached-last-index result changes. So onReachedLastIndex
    // fires once each time the list arrives at its end, not on every scroll frame.
    LaunchedEffect(lazyListState) {
        snapshotFlow {
            lazyListState.isReachedLastIndex()
        }.collect { isReached ->
            if (isReached) {
                onReachedLastIndex(
                    indexWithPersona.first,
                    indexWithPersona.second,
                )
            }
        }
    }
    LazyColumn(
        state = lazyListState,
    ) {
        // Copied once per content pass, so every row built in that pass gets the same list.
        val planList = plans.value.toList()
        // Each row builds a PersonaTabItems from the whole list and invokes it with the lazy item
        // scope and the row index.
        itemsIndexed(
            items = planList,
            itemContent = { index, content ->
                PersonaTabItems(
                    contents = planList,
                    sectionMap = favorites,
                    itemsUpdater = onChangeFavorite,
                    category = indexWithPersona,
                    pagerState = plans,
                    analyticsCategory = searchCondition,
                    analytics = analytics,
                    member = member,
                    onItemClick = onClickPlan,
                    loggedIndexes = loggedIndexes,
                )(this, index)
            }
        )
    }
}

/**
 * Loading placeholder of three skeleton plan cards, 12 dp from the top and 24 dp apart.
 */
@Composable
fun LoadingIndicator() {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        LoadingPlanItem()
        Spacer(modifier = Modifier.height(24.dp))
        LoadingPlanItem()
        Spacer(modifier = Modifier.height(24.dp))
        LoadingPlanItem()
    }
}
