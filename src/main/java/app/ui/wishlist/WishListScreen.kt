/*
 * Renders the wish list screen: a row of tag pages, each showing either a favorites list or a
 * viewed-history list of plans, with login prompts, empty states, loading and error views, and
 * pull-to-refresh. WishListScreen collects the view model's UI state and turns view-model calls
 * into callbacks: refresh, page load, paging and login. WishListPages builds one page per tag and
 * picks the content composable from the tag's subtype. The two tab composables choose error,
 * loading or list UI from shared state flags. WishListContent lays out the list, and both tabs
 * read the same uiState fields apart from their loading flags.
 */
package app.ui.wishlist

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.ScreenName
import app.analytics.trackScreen
import com.taldato.app.ui.components.DotLoadingContent as LoadingIndicator
import app.calendar.WishListTabsRow
import app.calendar.ErrorMessage
import app.errorscreen.showRefreshError
import app.model.AuthStore
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page
import com.taldato.app.model.WishListTag as PlanListTab
import com.taldato.app.model.Tag
import com.taldato.app.model.TagId
import com.taldato.app.model.core.AppStatus
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TextColors
import com.taldato.app.R
import com.taldato.app.ui.features.wishlist.WishListUiState
import com.taldato.app.ui.features.wishlist.WishListViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun WishListScreen(
    selectedTab: WishListTab,
    appStatus: AppStatus,
    model: WishListViewModel = hiltViewModel(),
    modifier: Modifier,
    onClickPlan: (String) -> Unit,
    onClickSearch: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit
) {
    // Each new emission from the view model's state flow recomposes the whole screen, so every
    // callback below sees the latest state.
    val uiState by model.uiState.collectAsState()

    val systemUiController = rememberSystemUiController()
    // Runs in the composition body rather than in an effect, so the bar color is applied again on
    // every recomposition.
    systemUiController.setSystemBarsColor(Color.White)

    val context = LocalContext.current

    // The login flow runs as an IntentSender activity, and its result goes straight back to the
    // view model, which is expected to update loginStatus.
    val authLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult(), onResult = { result ->
        model.onLoginResult(result)
    })

    // Builds the sign-in request from the current Android context and starts it through the
    // launcher above; nothing here waits for the outcome.
    val onClickLogin = {
        val intent = AuthStore.createLoginRequest(context)
        authLauncher.launch(intent)
    }

    // Pull-to-refresh and error retry force a reload of the given page, while a plain page
    // selection below calls refreshPlans without isForce.
    val onRefreshClick: (Int) -> Unit = { index ->
        model.refreshPlans(index, isForce = true)
    }

    val onPageSelected: (Page) -> Unit = { page ->
        model.refreshPlans(page.pageIndex)
    }

    // The String is the paging key that WishListContent's trailing item supplies together with the
    // tab index.
    val loadNext: (Int, String) -> Unit = { tabIndex, key ->
        // load next scope
        model.loadNextPlans(tabIndex, key)
    }

    WishListPages(
        uiState = uiState,
        selectedTab = selectedTab,
        modifier = modifier,
        onClickLogin = onClickLogin,
        onClickPlan = onClickPlan,
        onChangeFavorite = onChangeFavorite,
        onClickSearch = onClickSearch,
        onLaunchPage = onPageSelected,
        loadNext = loadNext,
        pullToRefresh = onRefreshClick
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WishListPages(
    uiState: WishListUiState,
    selectedTab: WishListTab,
    modifier: Modifier,
    onClickPlan: (String) -> Unit,
    onClickLogin: () -> Unit,
    onClickSearch: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onLaunchPage: (Page) -> Unit,
    loadNext: (Int, String) -> Unit,
    pullToRefresh: (Int) -> Unit
) {
    Box(
        modifier
            .statusBarsPadding()
            .padding(
                top = 12.dp
            )
    ) {
        // While the tag list is empty the Box stays blank: no tab row, spinner or error is drawn.
        if (uiState.tags.isNotEmpty()) {
            // Converts each tag into the Tag shape the tab row expects, wrapping the raw id in
            // TagId.
            val tags = uiState.tags.map {
                Tag(
                    tagId = TagId(it.tagId),
                    title = it.title
                )
            }


            WishListTabsRow(
                tags = tags,
                onClick = onLaunchPage,
                selectedTab = selectedTab
            ) { pagerState, page ->
                val listState = rememberLazyListState()
                // The refreshing flag is one field for the whole screen, so every page's indicator
                // follows it together. The gesture refreshes pagerState.currentPage, while the
                // error-retry onRefresh passed below uses this page's own index.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = uiState.pullToRefresh,
                    onRefresh = { pullToRefresh(pagerState.currentPage) }
                )
                // Indexes tags by the page index, so the pager's page order must match
                // uiState.tags. Tag subtypes other than the two handled here render an empty page.
                when (uiState.tags[page.pageIndex]) {
                    is PlanListTab.FavoriteTag -> WishListTabContent(
                        uiState = uiState,
                        tabIndex = page.pageIndex,
                        onClickPlan = onClickPlan,
                        onChangeFavorite = onChangeFavorite,
                        onClickLogin = onClickLogin,
                        onClickSearch = onClickSearch,
                        loadNext = loadNext,
                        onRefresh = { pullToRefresh(page.pageIndex) },
                        listState = listState,
                        pullRefreshState = pullRefreshState
                    )
                    is PlanListTab.ViewedHistoryTag -> HistoryTabContent(
                        uiState = uiState,
                        tabIndex = page.pageIndex,
                        onClickPlan = onClickPlan,
                        onChangeFavorite = onChangeFavorite,
                        onClickLogin = onClickLogin,
                        onClickSearch = onClickSearch,
                        loadNext = loadNext,
                        onRefresh = { pullToRefresh(page.pageIndex) },
                        listState = listState,
                        pullRefreshState = pullRefreshState
                    )
                    else -> {
                    }
                }
                // Keyed on loginStatus, this effect calls onLaunchPage when the page first enters
                // composition and again after every login status change. For example, going from
                // Logout to Login reloads each composed page through refreshPlans.
                LaunchedEffect(uiState.loginStatus) {
                    onLaunchPage(page)
                }
            }


        }
    }

    // Sits outside the Box, so it runs on every composition whether or not any tags exist yet.
    trackScreen(screen = ScreenName.WishList)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WishListTabContent(
    uiState: WishListUiState,
    tabIndex: Int,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickLogin: () -> Unit,
    onClickSearch: () -> Unit,
    loadNext: (Int, String) -> Unit,
    onRefresh: () -> Unit,
    listState: LazyListState,
    pullRefreshState: PullRefreshState,
) {
    // An error takes priority over loading and content. errorMessage is one shared field, so the
    // same error shows on every tab, and retry force-refreshes this tab.
    if (uiState.errorMessage != null) {
        showRefreshError(ErrorMessage(uiState.errorMessage.id, uiState.errorMessage.messageId), onRefresh)
    } else if (uiState.isFavoriteLoading) {
        // Only the favorites loading flag is checked here; the history tab checks its own flag.
        LoadingIndicator()
    } else {
        // Login and Logout both show the list, and Logout also adds a sign-in prompt at the top.
        // Processing shows a spinner, and any other status draws nothing.
        when (uiState.loginStatus) {
            LoginStatus.Login, LoginStatus.Logout -> {
                WishListContent(
                    tabIndex = tabIndex,
                    tabs = uiState.tags,
                    loginStatus = uiState.loginStatus,
                    favorites = uiState.favorites,
                    onClickLogin = onClickLogin,
                    onClickPlan = onClickPlan,
                    onFavoriteChanged = onChangeFavorite,
                    onLoadNext = loadNext,
                    onClickSearch = onClickSearch,
                    listState = listState,
                    pullRefreshState = pullRefreshState,
                    refreshing = uiState.pullToRefresh
                )
            }
            LoginStatus.Processing -> LoadingIndicator()
            else -> {
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HistoryTabContent(
    uiState: WishListUiState,
    tabIndex: Int,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickLogin: () -> Unit,
    onClickSearch: () -> Unit,
    loadNext: (Int, String) -> Unit,
    onRefresh: () -> Unit,
    listState: LazyListState,
    pullRefreshState: PullRefreshState
) {
    // Mirrors WishListTabContent; the only difference is that it waits on isViewedHistoryLoading.
    if (uiState.errorMessage != null) {
        showRefreshError(ErrorMessage(uiState.errorMessage.id, uiState.errorMessage.messageId), onRefresh)
    } else if (uiState.isViewedHistoryLoading) {
        LoadingIndicator()
    } else {
        when (uiState.loginStatus) {
            LoginStatus.Login, LoginStatus.Logout -> {
                // The favorites map is passed here too, so history cards show the same favorite
                // state as the favorites tab.
                WishListContent(
                    tabIndex = tabIndex,
                    tabs = uiState.tags,
                    onClickLogin = onClickLogin,
                    loginStatus = uiState.loginStatus,
                    favorites = uiState.favorites,
                    onClickPlan = onClickPlan,
                    onLoadNext = loadNext,
                    onFavoriteChanged = onChangeFavorite,
                    onClickSearch = onClickSearch,
                    listState = listState,
                    pullRefreshState = pullRefreshState,
                    refreshing = uiState.pullToRefresh
                )

            }
            LoginStatus.Processing -> LoadingIndicator(
            )
            else -> {
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WishListContent(
    tabs: List<PlanListTab>,
    loginStatus: LoginStatus,
    favorites: Map<String, Boolean>,
    tabIndex: Int,
    onClickLogin: () -> Unit,
    onClickPlan: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
    onClickSearch: () -> Unit,
    onLoadNext: (Int, String) -> Unit,
    listState: LazyListState,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean
) {
    // The pull-refresh modifier sits on the Box around the list, so a drag past the top of the
    // list starts the refresh gesture.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier.padding(
                top = 12.dp
            ),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Only a logged-out user sees the prompt. The text depends on whether the tag id
            // equals "ViewedHistory"; every other id gets the favorites wording.
            when (loginStatus) {
                LoginStatus.Logout -> {
                    val text =
                        when (tabs[tabIndex].tagId) {
                            "ViewedHistory" -> "ログインしてデバイスとアカウント両方の閲覧履歴をチェック"
                            else -> "ログインしてデバイスとアカウント両方のお気に入りをチェック"
                        };
                    item {
                        LoginPrompt(text, onClickLogin)
                    }
                }
                else -> {
                }
            }

            // An empty plan list shows one empty-state item with a search button. In that case no
            // load-next item is added, so paging cannot start from an empty tab.
            if (tabs[tabIndex].plans.isEmpty()) {
                val text =
                    when (tabs[tabIndex].tagId) {
                        "ViewedHistory" -> "最近チェックしたプランはありません。"
                        else -> "最近お気に入りしたプランはありません。"
                    };
                item {
                    EmptyStateView(text, onClickSearch)
                }
            } else {
                val plans = tabs[tabIndex].plans
                // Each card reads its favorite state from the shared map and reports toggles
                // through onFavoriteChanged as an (id, Boolean) pair.
                items(plans) { plan ->
                    PlanCardItem(plan, favorites, loginStatus, onClickPlan, onFavoriteChanged)
                }

                // Added as the last item after the plans; it receives the tab index, all tags and
                // the paging callback.
                item {
                    LoadNextItem(tabIndex, tabs, onLoadNext)
                }
            }
        }

        // Declared after the list, so it draws on top of the list, centred 24dp below the top. It
        // shows while the shared pullToRefresh flag is true.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 24.dp),
            scale = true
        )
    }
}

@Composable
fun EmptyStateView(text: String, onClick: () -> Unit) {
    // Top padding comes before fillMaxSize and the screen padding inside it, so the column fills
    // the space left after the 20dp offset.
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxSize()
            .padding(Dimens.screenPadding)
            .composed { this },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.error_ballon),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )
        Text(text = text, color = TextColors.primary)
        // The button uses the app's primary color and runs the onClick passed in, which is the
        // search callback in WishListContent.
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary)
        ) {
            Text(text = stringResource(R.string.search_plans))
        }
    }
}
