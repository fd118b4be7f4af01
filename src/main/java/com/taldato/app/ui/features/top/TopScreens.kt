/*
 * Renders the top tab of the app, choosing among location onboarding, an announcement detail and
 * the main screen. TopRoute collects TopViewModel's uiState and picks one of these, hiding or
 * showing bottom navigation to match. TopScreen asks for foreground and then background location
 * permission, and shows a search button, a popular item list, paged location plans with
 * pull-to-refresh, a map button and an announcement overlay. User actions go back up as callbacks
 * that TopRoute forwards to the view model, whose new state then recomposes these screens.
 * Onboarding completion is stored through Onboard and mirrored in remembered state so the screen
 * switches at once.
 */
package com.taldato.app.ui.features.top

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldato.app.model.Announcement
import com.taldato.app.model.Location
import com.taldato.app.model.LocationTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Onboard
import com.taldato.app.model.Page
import com.taldato.app.model.Tag
import com.taldato.app.model.TagId
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.components.AnnouncementButton
import com.taldato.app.ui.components.BlackButton
import com.taldato.app.ui.components.GoogleMapButton
import com.taldato.app.ui.components.Label2
import com.taldato.app.ui.components.Label3
import com.taldato.app.ui.components.PlanTags
import com.taldato.app.ui.components.PopularItemList
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.theme.FillColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.taldato.app.ui.util.rememberAnalytics
import com.taldato.app.ui.util.trackScreenView
import com.braze.Braze
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.taldato.app.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TopRoute(
    modifier: Modifier,
    appStatus: AppStatus,
    favorites: Map<String, Boolean>,
    onClickSearch: () -> Unit,
    onClickLeisure: (String) -> Unit,
    onClickPlan: (String) -> Unit,
    onClickLocation: (String) -> Unit,
    onClickGoogleMap: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    model: TopViewModel = hiltViewModel()
) {
    // collectAsState recomposes the route on each new TopUiState; the branch chosen below depends
    // on selectedAnnouncementNumber, and the rest of the state feeds TopScreen.
    val state by model.uiState.collectAsState()
    val systemUiController = rememberSystemUiController()
    val analytics = rememberAnalytics()

    // Keyed on appStatus: when Top comes back (e.g. after the offline retry) still showing its
    // error, it loads again.
    LaunchedEffect(appStatus) {
        // Reads model.uiState.value rather than the collected state, so the check sees the model's
        // current value when the effect runs; without an error nothing is reloaded.
        if (model.uiState.value.errorMessage != null) model.refresh()
    }

    // Runs on every recomposition and sets both the status bar and the navigation bar to white.
    systemUiController.setSystemBarsColor(
        color = Color.White
    )

    val context = LocalContext.current
    // Onboard is built again on each recomposition, so the flags it exposes are read afresh and
    // written back through it by the onboarding callbacks.
    val onBoard = Onboard(context)
    // The stored flags are copied into remembered state only once, so writing to Onboard alone
    // would not recompose; each navigateToNext below sets both the stored flag and this state.
    val onBoardLocationCompleted =
        remember { mutableStateOf(onBoard.checkedPermissionLocation) }
    val onBoardBackgroundLocationCompleted =
        remember { mutableStateOf(onBoard.checkedPermissionBackGroundLocation) }
    // Used here only to test whether coarse or fine location is already granted; this route never
    // launches a request with it.
    val locationPermissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )
    // Onboarding first explains foreground location, then background location once any location permission is granted
    if (!onBoardLocationCompleted.value) {
        // Called during composition, so bottom navigation is hidden again on every recomposition
        // while onboarding covers the tab.
        onChangeBottomNavigation(false)
        OnboardAccessLocationScreen(
            navigateToNext = {
                onBoard.checkedPermissionLocation = true
                onBoardLocationCompleted.value = true
            },
            isBackgroundLocation = false
        )
    } else if (!onBoardBackgroundLocationCompleted.value &&
        locationPermissionState.permissions.any {
            // Background onboarding needs at least one granted location permission. For example,
            // if the user denied both coarse and fine, this test fails and the route goes straight
            // to TopScreen while the background flag stays false.
            it.status.isGranted
        }
    ) {
        onChangeBottomNavigation(false)
        OnboardAccessLocationScreen(
            navigateToNext = {
                onBoard.checkedPermissionBackGroundLocation = true
                onBoardBackgroundLocationCompleted.value = true
            },
            isBackgroundLocation = true
        )
    } else {
        // A non-null value means an announcement detail is open; it is a position in
        // state.announcements.
        val index = state.selectedAnnouncementNumber
        if (index == null) {
            onChangeBottomNavigation(true)
            // The callbacks map onto the model: a tab launch refreshes that page's plans,
            // pull-to-refresh calls the same refresh with true, reaching the end of a list calls
            // loadNextPlans with the page index and an anchor string, and a map click also reports
            // a SearchMap screen view.
            TopScreen(
                modifier = modifier,
                uiState = state,
                favorites = favorites,
                onClickSearch = onClickSearch,
                onClickLeisure = onClickLeisure,
                onClickPlan = onClickPlan,
                onClickLocation = onClickLocation,
                onClickGoogleMap = {
                    onClickGoogleMap()
                    analytics.trackScreenView(TrackScreen.SearchMap)
                },
                onClickAnnouncement = {
                    model.selectAnnouncement(it)
                },
                onChangeAnnouncementShowing = {
                    model.showAnnouncement(it)
                },
                onChangePopularItemListShowing = { page, firstVisibleItemIndex ->
                    model.showPopularItemList(page, firstVisibleItemIndex)
                },
                onTagPageLaunch = {
                    model.refreshLocationPlans(it.pageIndex)
                },
                onChangeFavorite = onChangeFavorite,
                loadNextLocationPlans = { pageIndex, anchor ->
                    model.loadNextPlans(pageIndex, anchor)
                },
                pullToRefresh = { pageIndex ->
                    model.refreshLocationPlans(pageIndex, true)
                }
            )
        } else {
            // The detail screen replaces the whole tab, so bottom navigation is hidden while it is
            // shown.
            onChangeBottomNavigation(false)
            // state.announcements[index] throws if the index is outside the list, so the selected
            // index must come from the current announcements.
            AnnouncementScreen(
                onClickBack = { model.closeAnnouncement() },
                announcement = state.announcements[index],
            )
            // Intercepts system back only while the detail is composed, so back closes the
            // announcement instead of leaving the tab; the top bar arrow calls the same
            // closeAnnouncement.
            BackHandler {
                model.closeAnnouncement()
            }
        }
    }
}

/**
 * Shows one announcement full screen, with a back arrow in the top bar that calls onClickBack and
 * the title above the body text.
 */
@Composable
fun AnnouncementScreen(
    onClickBack: () -> Unit,
    announcement: Announcement,
) {
    // The bar paddings keep the top bar and content clear of the status and navigation bars.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onClickBack) {
                        Image(
                            painter = painterResource(id = R.drawable.nav_back),
                            contentDescription = "Back"
                        )
                    }
                },
                backgroundColor = SystemBackground.Light.tertiary
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
            ) {
                // The 24dp bottom padding separates the title from the body.
                Label2(
                    text = announcement.title,
                    modifier = Modifier.padding(bottom = 24.dp)
                )
                Label3(
                    text = announcement.text,
                )
            }
        }
    )
}

/**
 * Lists announcement titles as buttons on a white panel at the bottom of the space it is given;
 * each button reports its own list position.
 */
@Composable
fun AnnouncementList(
    announcements: List<Announcement>,
    onClickAnnouncement: (Int) -> Unit
) {
    Column {
        // The weighted spacer takes all height left over in the column, which pushes the white
        // panel to the bottom of the area the parent Box provides.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 12.dp)
            ) {
                // The reported index is the position in announcements, which TopRoute later uses
                // to index state.announcements, so both lists must be the same.
                announcements.forEachIndexed { index, announcement ->
                    AnnouncementButton(
                        text = announcement.title,
                        onClick = { onClickAnnouncement(index) }
                    )
                }
            }
        }
    }
}

/**
 * Main top screen: it requests location permissions, then draws the search button, popular items,
 * plan pages, map button and announcement overlay from uiState. Error state replaces the content
 * and hides the map button.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TopScreen(
    modifier: Modifier,
    uiState: TopUiState,
    favorites: Map<String, Boolean>,
    onClickSearch: () -> Unit,
    onClickLeisure: (String) -> Unit,
    onClickPlan: (String) -> Unit,
    onClickLocation: (String) -> Unit,
    onClickGoogleMap: () -> Unit,
    onClickAnnouncement: (Int) -> Unit,
    onChangeAnnouncementShowing: (Boolean) -> Unit,
    onChangePopularItemListShowing: (page: Int, firstVisibleItemIndex: Int) -> Unit,
    onTagPageLaunch: (Page) -> Unit,

    onChangeFavorite: (String, Boolean) -> Unit,
    loadNextLocationPlans: (Int, String) -> Unit,
    pullToRefresh: (Int) -> Unit
) {
    val context = LocalContext.current
    // Set once a prompt has been answered, so each prompt is asked only once on this screen.
    val locationPermissionRequested = rememberSaveable { mutableStateOf(false) }
    val backgroundLocationPermissionRequested = rememberSaveable { mutableStateOf(false) }
    // The callback runs once the user answers the dialog, whatever the answer, marking the
    // foreground prompt as asked.
    val accessLocationPermissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    ) { locationPermissionRequested.value = true }
    val accessBackgroundLocationPermissionState =
        rememberPermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
            backgroundLocationPermissionRequested.value = true
        }

    // Used as an effect key so the request effect below runs again when the grant state changes;
    // the effect re-checks the live permission list itself.
    val isLocationNotGranted =
        accessLocationPermissionState.permissions.none { it.status.isGranted }
    // Launches the foreground prompt only when it has not been answered yet and nothing is
    // granted. After the answer the flag becomes true, the effect restarts and does nothing. The
    // flag is saveable, so it survives configuration changes.
    LaunchedEffect(locationPermissionRequested.value, isLocationNotGranted) {
        if (!locationPermissionRequested.value &&
            accessLocationPermissionState.permissions.none { it.status.isGranted }
        ) {
            accessLocationPermissionState.launchMultiplePermissionRequest()
        }
    }

    val isLocationGranted = accessLocationPermissionState.permissions.any {
        it.status.isGranted
    }
    // Chains the background prompt after the foreground one: once any location permission is
    // granted and the background prompt has not been answered, it is launched. For example,
    // granting coarse only flips isLocationGranted to true and starts the background request.
    LaunchedEffect(isLocationGranted, backgroundLocationPermissionRequested.value) {
        if (accessLocationPermissionState.permissions.any { it.status.isGranted } &&
            !backgroundLocationPermissionRequested.value
        ) {
            accessBackgroundLocationPermissionState.launchPermissionRequest()
        }
    }
    // Keyed on the background grant, so it runs again when that status changes; only the granted
    // case starts the Braze location setup.
    LaunchedEffect(accessBackgroundLocationPermissionState.status.isGranted) {
        if (accessBackgroundLocationPermissionState.status.isGranted) {
            Braze.getInstance(context).requestLocationInitialization()
        }
    }

    Box(modifier = modifier.statusBarsPadding()) {

        Column {
            SearchButton(onClickSearch)
            // With no error the normal content is shown; otherwise ErrorContent takes its place in
            // the column under the search button.
            if (uiState.errorMessage == null) {
                AnimatedVisibility(visible = uiState.isShowPopularItemList) {
                    PopularItemList(
                        popularItems = uiState.popularLeisures,
                        isLoading = uiState.isTagLoading,
                        onClick = onClickLeisure
                    )
                }

                // While isTagLoading is true the plans section is left out of composition
                // entirely, so the page pager and its list states are created only after tags
                // arrive; the popular list instead shows its own loading state.
                if (!uiState.isTagLoading) {
                    LocationPlansSection(
                        locationTags = uiState.tagLocationPlans,
                        favorites = favorites,
                        loginStatus = uiState.loginStatus,
                        refreshing = uiState.pullToRefresh,
                        onClickPlan = onClickPlan,
                        onClickLocation = onClickLocation,
                        onChangeFavorite = onChangeFavorite,
                        onChangeAnnouncementShowing = onChangeAnnouncementShowing,
                        onChangePopularItemListShowing = onChangePopularItemListShowing,
                        onLaunchPage = onTagPageLaunch,
                        loadNextLocationPlans = loadNextLocationPlans,
                        pullToRefresh = pullToRefresh
                    )
                }
            } else {
                // This branch is reached only when errorMessage is non-null, so the assertion
                // holds here.
                ErrorContent(
                    uiState.errorMessage!!
                )
            }
        }

        // The map button is shown only when there is no error.
        if (uiState.errorMessage == null) {
            GoogleMapButton(
                onClick = onClickGoogleMap
            )
        }

        // Drawn last in the Box, so the announcement panel lies above the column and the map
        // button.
        if (uiState.isShowAnnouncement) {
            AnnouncementList(
                announcements = uiState.announcements,
                onClickAnnouncement = onClickAnnouncement
            )
        }
    }

    TrackScreenView(TrackScreen.Search)
}

@Composable
fun SearchButton(
    onClickSearch: () -> Unit
) {
    // A rounded search pill; the whole button, icon and label together, triggers onClickSearch.
    TextButton(
        onClick = onClickSearch,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = FillColor.Light.quaternary
        ),
        content = {
            Row {
                Icon(
                    painter = painterResource(id = R.drawable.ic_magnifying_glass),
                    contentDescription = "Search",
                    tint = LabelColor.Light.tertiary
                )
                Spacer(Modifier.width(8.dp))
                Label2(
                    text = "検索"
                )
            }
        }
    )
}

/**
 * Shows one pager tab per location tag, each holding a scrolling plan list with pull-to-refresh.
 * Scroll position, page launches and list end are reported through the callbacks, and refreshing
 * comes from the caller's state.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun LocationPlansSection(
    locationTags: List<LocationTag>,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,

    refreshing: Boolean,
    onClickPlan: (programId: String) -> Unit,
    onClickLocation: (locationId: String) -> Unit,
    onChangeFavorite: (programId: String, isFavorite: Boolean) -> Unit,
    onChangeAnnouncementShowing: (Boolean) -> Unit,
    onChangePopularItemListShowing: (page: Int, firstVisibleItemIndex: Int) -> Unit,
    onLaunchPage: (Page) -> Unit,
    loadNextLocationPlans: (Int, String) -> Unit,
    pullToRefresh: (Int) -> Unit
) {
    // Placeholders shown while a tag has no plans yet
    val dummyLocations = List(3) { Location.DUMMY }
    // Each LocationTag becomes one pager tab in the same order, so a page index also indexes
    // locationTags.
    val tags = locationTags.map { locationTag -> Tag(
        tagId = TagId(locationTag.tagId),
        title = locationTag.title
    ) }
    // The lambda runs for each composed page, so every page gets its own list state and
    // pull-refresh state and keeps its own scroll position while composed.
    PlanTags(
        pages = tags,
        onLaunchPage = onLaunchPage
    ) { pagerState, page ->
        val listState: LazyListState = rememberLazyListState()
        // refreshing is the same flag for every page, so the indicator stays on until the caller's
        // state clears it after the refresh.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing,
            onRefresh = RefreshStateAction(pullToRefresh, pagerState)
        )
        // Keyed on the pager and list state objects, so the observer starts once per page and
        // restarts only if those objects change; it gets the page and the callbacks that show or
        // hide the popular item list and announcements.
        LaunchedEffect(pagerState, listState) {
            observePlanListPage(
                listState,
                pagerState,
                page,
                onChangePopularItemListShowing,
                onChangeAnnouncementShowing
            )
        }

        // The pullRefresh modifier sits on the Box around the list, so a downward drag at the top
        // of the list becomes the pull gesture.
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
        ) {
            // Each location of the page: its plans, then the link to more of that location; the
            // next page loads when the list reaches its end.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 14.dp),
                state = listState,
                content = LocationPlansLazyColumn(
                    locationTags,
                    page,
                    refreshing,
                    dummyLocations,
                    onClickPlan,
                    favorites,
                    loginStatus,
                    onChangeFavorite,
                    onClickLocation,
                    loadNextLocationPlans
                )
            )
            // Placed after the list in the Box so the indicator overlays it at the top center,
            // 24dp down, and scales with the pull.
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
}

/**
 * Full-screen location explanation with a heading, benefit lines and a next button;
 * isBackgroundLocation switches between the foreground and background texts, and navigateToNext is
 * the only way to leave it.
 */
@Composable
fun OnboardAccessLocationScreen(navigateToNext: () -> Unit, isBackgroundLocation: Boolean) {
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(SystemBackground.Light.primary),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.onboard_location_information),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 78.dp)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 70.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The heading differs between the background variant and the foreground
                    // variant.
                    Text(
                        text = if (isBackgroundLocation) {
                            "位置情報の利用を常に許可して買い忘れることなくお得に"
                        } else "位置情報の利用を許可してより便利に",
                        color = LabelColor.Light.primary,
                        fontSize = 22.sp
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column {
                        // The background variant lists one benefit line and the foreground variant
                        // three, each drawn as its own Text in the column.
                        for (text in if (isBackgroundLocation) {
                            listOf("現在地近くのお得な情報をpush通知で受け取れる")
                        } else {
                            listOf(
                                "位置情報の利用を許可してより便利に",
                                "近くの店舗のお得情報が届く",
                                "現在地から施設や集合場所への案内",
                            )
                        }) {
                            Text(text)
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp)
                ) {
                    // The button calls navigateToNext directly; TopRoute uses it to store the
                    // onboarding flag and update remembered state, which switches the route to its
                    // next branch.
                    BlackButton(
                        text = "次へ",
                        onClick = navigateToNext
                    )
                }
            }
        }
    )
    // Called after the Scaffold, so the screen is reported whichever onboarding variant is shown.
    TrackScreenView(TrackScreen.LocationInformationDescription)
}
