/*
 * Draws a tab row over a horizontal pager, with one tab and one page for each entry of contentMap,
 * and a three-block skeleton of the same row. The pager state is the only record of which tab is
 * selected, so tapping a tab and swiping a page both move the highlight. Tabs take their position
 * from the order the map is iterated in, but pages look their data up by key, so the keys must be
 * 0 until size in iteration order. Loading, refresh and cache state all arrive in
 * PersonaTabsUiState from the caller; this code only reads those flags and passes the page index
 * and persona back through the callbacks.
 */
package app.ui.section

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure
import com.taldato.asoviewapp.models.Member
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import app.analytics.logSearchResultSelect
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.rememberAnalytics
import app.calendar.TintedIcon
import app.ui.navigation.LocalMember
import app.ui.theme.BackgroundColors
import app.ui.theme.ContentColors

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
internal fun PersonaTabs(
    contentMap: Map<Int, PersonaTabsUiState>,
    favorites: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Boolean>,
    onLaunchedPersonaContentsPage: (Int, ListPersonasResponsePersona) -> Unit,
    onClickPlan: (String) -> Unit,
    onClickBase: (String) -> Unit,
    onClickCategory: (category: ListRankingLeisuresResponseLeisure) -> Unit,
    onClickTab: (Int) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickReadMoreViewedHistory: () -> Unit,
    onClickReadMoreFavorite: () -> Unit,
    onPullRefresh: (Int, ListPersonasResponsePersona) -> Unit,
    onReachedAreaBaseLastIndex: (Int, ListPersonasResponsePersona) -> Unit,
    onChangeAnnouncementShowing: (Boolean) -> Unit,
    onFirstViewShown: (Int, ListPersonasResponsePersona) -> Unit,
    onPersonalInfoShown: (Int, ListPersonasResponsePersona) -> Unit,
) {
    // The tab height follows the system font scale so a larger label is not clipped; for example a
    // fontScale of 1.3 gives 46 * 1.3 = 59.8dp.
    val scaledFontTabHeight = (46 * LocalConfiguration.current.fontScale).dp
    // The page starts at 0, and both TabRow's selectedTabIndex and each Tab's selected flag read
    // currentPage, so a swipe moves the tab highlight with no extra state.
    val pagerState = rememberPagerState(initialPage = 0)
    val scope = rememberCoroutineScope()
    val analytics = rememberAnalytics()
    // The member may be null; it is passed on unchanged to the analytics calls.
    val member: Member? = LocalMember.current

    Column {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            backgroundColor = BackgroundColors.tabRow,
            contentColor = ContentColors.accent,
        ) {
            // The index here is the position in iteration order, not the map key, and it is what
            // gets reported and scrolled to.
            contentMap.entries.forEachIndexed { index, person ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        if (person.value.persona?.name == null) {
                            // A tab whose persona or persona name is null does nothing when
                            // tapped: there is no callback, no log and no page change.
                            return@Tab
                        } else {
                            onClickTab(index)
                        }
                        analytics.changeTab(
                            member = member,
                            persona = person.value.persona,
                        )
                        scope.launch {
                            // animateScrollToPage suspends, so it runs in the composition's
                            // coroutine scope; once it finishes, the updated currentPage moves the
                            // highlight.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier
                        .height(scaledFontTabHeight),
                    text = {
                        Text(
                            text = person.value.persona?.displayName ?: "",
                            color = Color.Black,
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                )
            }

            // This is keyed on Unit, so it runs once when the TabRow enters composition and logs
            // the persona under key 0, matching the initial page. In the code shown, later swipes
            // are not logged; only tab taps are.
            LaunchedEffect(key1 = Unit) {
                analytics.changeTab(
                    member = member,
                    persona = contentMap[0]?.persona,
                )
            }
        }

        // The page count comes from the map size, so an index with no matching key would fail at
        // the !! lookups below.
        HorizontalPager(
            count = contentMap.size,
            modifier = Modifier
                .pointerInput(Unit) {
                    // Transform gestures are handled with a no-op callback
                    detectTransformGestures { _, _, _, _ -> }
                },
            state = pagerState,
        ) { selectedTabInd ->
            LaunchedEffect(key1 = Unit) {
                // This effect runs when this page's content enters composition, not on every
                // recomposition. A page with no persona asks for no load.
                contentMap[selectedTabInd]?.persona?.let {
                    onLaunchedPersonaContentsPage(selectedTabInd, it)
                }
            }

            // The !! throws if the map has no entry for this page index.
            val isPullRefreshing = contentMap[selectedTabInd]?.isTabPullRefreshing!!

            // The refreshing flag from the caller drives the indicator. A pull forwards the page
            // index and its persona, and nothing happens when the persona is null.
            val pullRefreshState =
                rememberPullRefreshState(
                    refreshing = isPullRefreshing,
                    onRefresh = {
                        contentMap[selectedTabInd]?.persona?.let {
                            onPullRefresh(selectedTabInd, it)
                        }
                    },
                )

            // Horizontal scroll and drag handlers on the page content
            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .scrollable(
                        state = rememberScrollableState { it },
                        orientation = Orientation.Horizontal,
                    )
                    .draggable(
                        interactionSource = remember { MutableInteractionSource() },
                        state = remember { DraggableState {} },
                        orientation = Orientation.Horizontal,
                    ),
            ) {
                // The loading flag takes precedence, so the placeholder hides any cached contents
                // while a load is in progress.
                val isTabLoading = contentMap[selectedTabInd]?.isTabLoading!!
                if (isTabLoading) {
                    PersonaTabPlaceholder()
                } else {
                    // If the page is not loading and has no cache, only the refresh indicator is
                    // drawn in the Box.
                    contentMap[selectedTabInd]?.cache?.let {
                        // 注意! Pair化している
                        val persona = contentMap[selectedTabInd]?.persona!!
                        // The persona is read with !!, so a page that has a cache but no persona
                        // throws here. The Pair lets the child callbacks report both the index and
                        // the persona.
                        PersonaTabContents(
                            Pair(selectedTabInd, persona),
                            it,
                            favorites,
                            onClickPlan,
                            onClickBase,
                            onClickCategory,
                            onChangeFavorite,
                            onClickReadMoreViewedHistory,
                            onClickReadMoreFavorite,
                            onReachedAreaBaseLastIndex,
                            onChangeAnnouncementShowing,
                            onFirstViewShown,
                            onPersonalInfoShown,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
                // It is declared after the contents so it draws on top, centred at the top and
                // 24dp down. With scale = true it grows as the user pulls.
                PullRefreshIndicator(
                    refreshing = contentMap[selectedTabInd]?.isTabPullRefreshing!!,
                    state = pullRefreshState,
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 24.dp),
                    contentColor = ContentColors.accent,
                    scale = true,
                )
            }
        }
    }
}

/**
 * Three blocks of equal weight, each 40dp high with 8dp gaps between them, followed by a divider,
 * roughly match the layout of the real tab row.
 */
@Composable
internal fun PersonaTabsSkeleton() {
    Column {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            TintedIcon(
                modifier = Modifier
                    .height(40.dp)
                    .weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            TintedIcon(
                modifier = Modifier
                    .height(40.dp)
                    .weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            TintedIcon(
                modifier = Modifier
                    .height(40.dp)
                    .weight(1f),
            )
        }
        Divider()
    }
}

/**
 * Logs the persona tab that is shown or chosen; with no persona nothing is logged.
 */
private fun FirebaseAnalytics.changeTab(member: Member?, persona: ListPersonasResponsePersona?) {
    // It logs the persona's name rather than its displayName, together with a member that may be
    // null.
    persona?.let { logSearchResultSelect(member, it.name) }
}
