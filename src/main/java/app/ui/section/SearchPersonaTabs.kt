package app.ui.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.rememberAnalytics
import app.calendar.SearchFilterType
import app.calendar.renderSortPanel
import app.errorscreen.showErrorWithButton
import app.search.SearchCondition
import app.ui.navigation.LocalMember
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.ListSortKeysResponseSortKey

/**
 * The search result's persona tabs: a tab per persona, the filter and sort panel, and a page per
 * persona with its plans. A shown page with nothing cached, or searched with another condition,
 * asks for its plans (onPageChange); a new sort key asks again (onSortSelected); a pull refreshes
 * the page (onItemSelected); reaching the last plan asks for the next page (onPersonaSelected); a
 * failed page offers a retry. Plans report taps and favourite changes through onQueryChange and
 * onFilterChange, with checkedFilters holding the favourites.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun SearchPersonaTabs(
    contentMap: Map<Int, SearchPersonaTabsUiState>,
    searchCondition: SearchCondition,
    tempSearchCondition: SearchCondition,
    sortOptions: List<ListSortKeysResponseSortKey>,
    checkedFilters: Map<String, Boolean>,
    onPageChange: (Int, Int) -> Unit,
    onQueryChange: (String) -> Unit,
    onContentClick: (Int, Int, SearchFilterType) -> Unit,
    onRetry: () -> Unit,
    onFilterChange: (String, Boolean) -> Unit,
    onSortSelected: (Int, Int) -> Unit,
    onItemSelected: (Int, Int) -> Unit,
    onPersonaSelected: (Int, ListPersonasResponsePersona) -> Unit,
    currentTabIndex: Int,
) {
    val pagerState = rememberPagerState(initialPage = currentTabIndex)
    val scope = rememberCoroutineScope()
    val analytics = rememberAnalytics()
    val member = LocalMember.current
    member?.let { SearchPersonaTabsAnalyticsEffect(contentMap, analytics, it) }

    Column {
        TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = Color.White) {
            contentMap.entries.forEachIndexed { index, entry ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = SearchPersonaTabClickHandler(entry, analytics, member, scope, pagerState, index),
                    text = {
                        Text(entry.value.persona.displayName, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    },
                )
            }
        }
        renderSortPanel(searchCondition, sortOptions, { filter ->
            onContentClick(pagerState.currentPage, filter.ordinal, filter)
        })
        HorizontalPager(count = contentMap.size, state = pagerState) { page ->
            val tab = contentMap[page] ?: return@HorizontalPager
            val pullRefreshState = rememberPullRefreshState(
                refreshing = tab.isTabPullRefreshing,
                onRefresh = { onItemSelected(page, tab.persona.name) },
            )
            Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
                val cache = tab.cache
                val errorMessage = cache?.errorMessage
                when {
                    tab.isTabLoading && !tab.isTabPullRefreshing && cache == null -> LoadingIndicator()
                    errorMessage != null -> showErrorWithButton(errorMessage, onClick = onRetry)
                    cache != null -> SearchPersonaTabContents(
                        page to tab.persona,
                        cache,
                        checkedFilters,
                        onQueryChange,
                        onFilterChange,
                        onPersonaSelected,
                        searchCondition,
                        Modifier.fillMaxSize(),
                    )
                }
                PullRefreshIndicator(
                    refreshing = tab.isTabPullRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 24.dp),
                )
            }
        }
    }

    // The shown page loads when it has nothing cached or was searched with another condition.
    LaunchedEffect(pagerState.currentPage) {
        SearchPersonaTabsCoroutine(contentMap, pagerState.currentPage, searchCondition, tempSearchCondition, onPageChange)
    }
    // A sort key other than the one last searched with searches the shown page again.
    val sortKey = searchCondition.sortKey
    val searchedSortKey = remember { mutableStateOf(sortKey) }
    LaunchedEffect(sortKey) {
        val persona = contentMap[pagerState.currentPage]?.persona
        if (sortKey != searchedSortKey.value && persona != null) {
            searchedSortKey.value = sortKey
            onSortSelected(pagerState.currentPage, persona.name)
        }
    }
}
