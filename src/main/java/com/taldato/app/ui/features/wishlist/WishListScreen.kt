/*
 * Shows a wish list as a pager of tag pages, where each page lists either recently viewed plans or
 * favorite plans. WishListRoute collects the view model's state, registers a launcher for login
 * and signup, and passes lambdas that call back into the view model down to WishListScreen.
 * WishListScreen builds one page per tag through PlanTags. Each page picks ViewedHistoryScreen or
 * FavoriteScreen by tag type, and that screen chooses between an error, a loading indicator, a
 * login prompt or PlanList. PlanList builds the scrollable rows with pull-to-refresh, and a page
 * reloads whenever the login status changes to any value other than Processing.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)

package com.taldato.app.ui.features.wishlist

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldato.app.R
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page
import com.taldato.app.model.Tag
import com.taldato.app.model.TagId
import com.taldato.app.model.WishListTag
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.components.DotLoadingContent
import com.taldato.app.ui.components.Label1
import com.taldato.app.ui.components.PlanTags
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.login.Login
import com.google.accompanist.pager.ExperimentalPagerApi
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay

/**
 * Connects the view model to the stateless WishListScreen. Its pulled-refresh lambda differs from
 * the page-launch lambda only in passing true as the second argument of refreshPlans.
 */
@Composable
fun WishListRoute(
    appStatus: AppStatus,
    viewModel: WishListViewModel = hiltViewModel(),
    modifier: Modifier,
    onClickPlan: (String) -> Unit,
    onClickSearch: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit
) {
    // Every new value emitted by uiState recomposes this route and everything below it.
    val uiState by viewModel.uiState.collectAsState()
    val systemUiController = rememberSystemUiController()

    // This runs on every recomposition of the route, not once, so the system bars are set back to
    // white each time the state changes.
    systemUiController.setSystemBarsColor(color = Color.White)

    val context = LocalContext.current
    // The launcher has to be created during composition. The login and signup lambdas below fire
    // it with requests built from the current context, and whatever result comes back goes to
    // onLoginResult.
    val authLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            viewModel.onLoginResult(it)
        }

    WishListScreen(
        uiState = uiState,
        modifier = modifier,
        onClickPlan = onClickPlan,
        onClickLogin = { authLauncher.launch(Auth.createLoginRequest(context)) },
        onClickSignup = { authLauncher.launch(Auth.createSignupRequest(context)) },
        onClickSearch = onClickSearch,
        onChangeFavorite = onChangeFavorite,
        onLaunchPage = { page -> viewModel.refreshPlans(page.pageIndex) },
        loadNext = { page, token -> viewModel.loadNextPlans(page, token) },
        pullToRefresh = { page -> viewModel.refreshPlans(page, true) }
    )
}

/**
 * Stateless layout that draws the title and, when tags exist, the pager. All data comes from
 * uiState and all actions leave through the lambdas.
 */
@Composable
fun WishListScreen(
    uiState: WishListUiState,
    modifier: Modifier,
    onClickPlan: (String) -> Unit,
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
    onClickSearch: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onLaunchPage: (Page) -> Unit,
    loadNext: (Int, String) -> Unit,
    pullToRefresh: (Int) -> Unit
) {
    Box(
        modifier = modifier
            .statusBarsPadding()
            .padding(top = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Label1(
                text = "ウィッシュリスト",
                modifier = Modifier.padding(start = 24.dp, bottom = 12.dp)
            )
            // With an empty tags list only the title is drawn, and no page-load effect runs.
            if (uiState.tags.isNotEmpty()) {
                // Each WishListTag is turned into a Tag for the pager. The content lambda is
                // called with the pager state and the Page being drawn.
                PlanTags(
                    pages = uiState.tags.map { Tag(TagId(it.tagId), it.title) },
                    onLaunchPage = onLaunchPage
                ) { pagerState, page ->
                    val listState = rememberLazyListState()

                    // The refreshing flag is the single shared uiState.pullToRefresh. The callback
                    // reloads pagerState.currentPage, which is the page on screen and not
                    // necessarily this lambda's page.
                    val pullRefreshState = rememberPullRefreshState(uiState.pullToRefresh, {
                        pullToRefresh(pagerState.currentPage)
                    })

                    // page.pageIndex is used directly as an index into tags, so it must be in
                    // range. Tag types other than the two handled here draw nothing.
                    when(uiState.tags[page.pageIndex]) {
                        is WishListTag.ViewedHistoryTag -> {
                            ViewedHistoryScreen(
                                state = uiState,
                                pageIndex = page.pageIndex,
                                onClickPlan = onClickPlan,
                                onChangeFavorite = onChangeFavorite,
                                onClickLogin = onClickLogin,
                                onClickSearch = onClickSearch,
                                loadNext = loadNext,
                                listState = listState,
                                pullRefreshState = pullRefreshState
                            )
                        }
                        is WishListTag.FavoriteTag -> {
                            FavoriteScreen(
                                state = uiState,
                                pageIndex = page.pageIndex,
                                onClickPlan = onClickPlan,
                                onChangeFavorite = onChangeFavorite,
                                onClickLogin = onClickLogin,
                                onClickSignup = onClickSignup,
                                onClickSearch = onClickSearch,
                                loadNext = loadNext,
                                listState = listState,
                                pullRefreshState = pullRefreshState
                            )
                        }
                        else -> {}
                    }

                    // Keyed on loginStatus, so this runs when the page first composes and again
                    // after every status change. For example, Processing to Login reloads the
                    // page, while a change into Processing is skipped.
                    LaunchedEffect(uiState.loginStatus) {
                        if (uiState.loginStatus != LoginStatus.Processing) {
                            onLaunchPage(page)
                        }
                    }
                }
            }
        }
    }

    // This call sits outside the Box, so it runs even when there are no tags.
    TrackScreenView(TrackScreen.WishList)
}

/**
 * Draws a viewed-history page. An error comes first, then this tag's loading flag, then the login
 * status. Both logged-in and logged-out users get the list.
 */
@Composable
private fun ViewedHistoryScreen(
    state: WishListUiState,
    pageIndex: Int,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickLogin: () -> Unit,
    onClickSearch: () -> Unit,
    loadNext: (Int, String) -> Unit,
    listState: LazyListState,
    pullRefreshState: PullRefreshState
) {
    when {
        // The error check comes first, so an error message together with isViewedHistoryLoading
        // set to true still shows the error.
        state.errorMessage != null -> {
            ErrorContent(errorMessage = state.errorMessage)
        }
        state.isViewedHistoryLoading -> {
            DotLoadingContent()
        }
        else -> {
            when (state.loginStatus) {
                // Logout reaches PlanList here, and PlanList then puts its login row above the
                // plans.
                LoginStatus.Login, LoginStatus.Logout -> {
                    PlanList(
                        tags = state.tags,
                        loginStatus = state.loginStatus,
                        favorites = state.favorites,
                        pageIndex = pageIndex,
                        onClickLogin = onClickLogin,
                        onClickPlan = onClickPlan,
                        onChangeFavorite = onChangeFavorite,
                        onClickSearch = onClickSearch,
                        loadNext = loadNext,
                        listState = listState,
                        pullRefreshState = pullRefreshState,
                        refreshing = state.pullToRefresh
                    )
                }
                // While login is in progress the page shows loading dots even though
                // isViewedHistoryLoading is false.
                LoginStatus.Processing -> {
                    DotLoadingContent()
                }
                else -> {}
            }
        }
    }
}

/**
 * Same decision order as ViewedHistoryScreen, but it uses isFavoriteLoading, and a logged-out user
 * sees a login prompt instead of the list.
 */
@Composable
private fun FavoriteScreen(
    state: WishListUiState,
    pageIndex: Int,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
    onClickSearch: () -> Unit,
    loadNext: (Int, String) -> Unit,
    listState: LazyListState,
    pullRefreshState: PullRefreshState
) {
    when {
        state.errorMessage != null -> {
            ErrorContent(errorMessage = state.errorMessage)
        }
        state.isFavoriteLoading -> {
            DotLoadingContent()
        }
        else -> {
            when (state.loginStatus) {
                LoginStatus.Login -> {
                    PlanList(
                        tags = state.tags,
                        loginStatus = state.loginStatus,
                        favorites = state.favorites,
                        pageIndex = pageIndex,
                        onClickLogin = onClickLogin,
                        onClickPlan = onClickPlan,
                        onChangeFavorite = onChangeFavorite,
                        onClickSearch = onClickSearch,
                        loadNext = loadNext,
                        listState = listState,
                        pullRefreshState = pullRefreshState,
                        refreshing = state.pullToRefresh
                    )
                }
                // Favorites need an account, so this shows a login and signup prompt in place of
                // the list, using the launcher lambdas passed in from the route.
                LoginStatus.Logout -> {
                    Box(modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp)) {
                        Login(
                            "ログインしてお気に入り登録したプランをチェック",
                            onClickLogin,
                            onClickSignup
                        )
                    }
                }
                LoginStatus.Processing -> {
                    DotLoadingContent()
                }
                else -> {}
            }
        }
    }
}

/**
 * Builds the lazy list for tags[pageIndex]. The order is an optional login row, then one row per
 * plan, then a trailing loading row, all inside a pull-to-refresh container.
 */
@Composable
private fun PlanList(
    tags: List<WishListTag>,
    loginStatus: LoginStatus,
    favorites: Map<String, Boolean>,
    pageIndex: Int,
    onClickLogin: () -> Unit,
    onClickPlan: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickSearch: () -> Unit,
    loadNext: (Int, String) -> Unit,
    listState: LazyListState,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean
) {
    // The pullRefresh modifier sits on the Box around the LazyColumn, so an over-scroll at the top
    // of the list drives pullRefreshState.
    Box(Modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(top = 12.dp)
        ) {
            // Only viewed-history pages reach PlanList while logged out, so this row appears only
            // there.
            if (loginStatus == LoginStatus.Logout) {
                item {
                    with(PlanListLoginItem(onClickLogin)) { Content() }
                }
            }

            // For an empty page, one message row is added, chosen by isViewedHistory(). Returning
            // early leaves out the plan rows and the trailing loading row, so loadNext can never
            // be asked for from an empty page.
            if (tags[pageIndex].plans.isEmpty()) {
                val message = if (tags[pageIndex].isViewedHistory()) {
                    "最近チェックしたプランはありません。"
                } else {
                    "最近お気に入りしたプランはありません。"
                }
                item {
                    EmptyContent(label = message, onClickSearch = onClickSearch)
                }
                return@LazyColumn
            }

            val plans = tags[pageIndex].plans
            // One row per plan. Each row gets the whole plans list and the favorites map and reads
            // its own entry by index.
            items(plans.size) { index ->
                with(PlanListItem(
                    plans, favorites, tags, pageIndex, loginStatus, onClickPlan,
                    onChangeFavorite
                )) { Content(index) }
            }

            // A single row after the last plan that receives tags, pageIndex and loadNext. It is
            // skipped when the page is empty because of the early return above.
            item {
                with(PlanListLoadingItem(tags, pageIndex, loadNext)) { Content() }
            }
        }

        // refreshing follows uiState.pullToRefresh, so the indicator stays while a pulled reload
        // runs.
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

/**
 * Full-size placeholder with an image, a label and a search button. It stays transparent for 500
 * ms before it appears.
 */
@Composable
internal fun EmptyContent(
    label: String,
    onClickSearch: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxSize()
            .background(color = SystemBackground.Light.primary)
            .delayAppearance(500),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.error_ballon),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )

        Text(text = label, color = LabelColor.Light.secondary)

        // buttonColors gives the outlined button a gray fill, so the label is drawn in white.
        OutlinedButton(
            onClick = onClickSearch,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = DefaultSystem.Light.gray,
            )
        ) {
            Text(
                text = "プランを検索",
                color = Color.White
            )
        }
    }
}

// Keeps the content invisible until the given delay has passed.
private fun Modifier.delayAppearance(delayMills: Long = 300): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // The name and delay are shown for this modifier in the layout inspector.
        name = "delayAppearance"
        value = delayMills
    }
) {
    // visible is remembered separately for each place the modifier is used. It starts false, so
    // the first frame is transparent.
    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once each time the content enters composition. Leaving composition
    // and coming back starts the delay again from zero.
    LaunchedEffect(Unit) {
        delay(delayMills)
        visible = true
    }
    // Only alpha changes, so the content takes up its full size from the first frame and nothing
    // shifts when it appears.
    graphicsLayer {
        alpha = if (visible) 1f else 0f
    }
}

/**
 * Draws EmptyContent with the viewed-history message and a search action that does nothing.
 */
@Composable
fun PreviewEmptyContent() {
    EmptyContent(label = "最近チェックしたプランはありません。", onClickSearch = {})
}
