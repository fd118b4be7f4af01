/*
 * Builds the top screen in two layers. A stateful TopScreen collects state from TopViewModel,
 * LocationPermissionDialogViewModel and AdjustViewModel and turns the UI callbacks into view-model
 * calls. A stateless TopScreen draws the location banner, search box, persona tabs, announcements
 * and permission dialog from that state. When the lifecycle's ON_CREATE is delivered, it asks for
 * location permission (and notification permission from Android 13), which can chain into a
 * background location request; on each resume, and whenever the Adjust deferred deep link changes,
 * it checks for a deep link. Login state read from composition locals flows up through
 * onLoginResult, so the view model can reload content when login changes.
 */
package com.taldato.app.ui.features.top

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import announcement.AnnouncementDetail
import com.taldato.app.R
import com.taldato.app.ui.AdjustViewModel
import com.taldato.app.ui.features.location.LocationPermissionChecks
import com.taldato.app.ui.features.location.LocationPermissionDialog
import com.taldato.app.ui.features.location.LocationPermissionDialogUiState
import com.taldato.app.ui.features.location.LocationPermissionDialogViewModel
import com.taldato.app.ui.features.location.LocationPermissionDrawState
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure
import com.taldato.asoviewapp.models.Member
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import component.ConfirmButton
import component.OutlinedButtonWithIcons
import component.SearchBox
import component.SearchBoxPlaceholder
import feedback.showErrorWithButton
import home.AnnouncementList
import app.ui.section.PersonaTabs
import home.PersonaTabsPlaceholder
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.AppEvent
import model.LoginIntentFactory
import app.model.LoginStatus
import app.ui.navigation.AdjustState
import provider.LocalLoginStatus
import provider.LocalMember
import repository.PreferenceDataSource
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.ScreenName
import tracking.logEventWithParams
import tracking.logLocationBannerTap
import tracking.logReadMoreTap
import tracking.logScreenView
import tracking.rememberAnalytics
import tracking.trackScreen

/**
 * Draws the top screen only from the states passed in and reports interactions through the
 * callbacks. Besides those, it keeps only the remembered permission launchers, lifecycle observers
 * and login values.
 */
@Composable
fun TopScreen(
    modifier: Modifier,
    uiState: TopUiState,
    uiEventState: TopUiEventState,
    locationUiState: LocationPermissionDialogUiState,
    adjustState: AdjustState,
    favorites: Map<String, Boolean>,
    onClickSearch: () -> Unit,
    onClickPlan: (planId: String) -> Unit,
    onClickBase: (adultCarId: String) -> Unit,
    onClickCategory: (category: ListRankingLeisuresResponseLeisure) -> Unit,
    onClickGoogleMap: () -> Unit,
    onClickAnnouncement: (index: Int) -> Unit,
    onChangePersonaTab: (index: Int) -> Unit,
    onChangeShowAnnouncement: (isShow: Boolean) -> Unit,
    onChangeBottomNavigation: (isTopTab: Boolean) -> Unit,
    onClickPersona: (personaSequence: Int, personaInfo: ListPersonasResponsePersona) -> Unit,
    onClickPersonaRefresh: (personaSequence: Int, personaInfo: ListPersonasResponsePersona) -> Unit,
    onClickPersonaMore: (personaSequence: Int, personaInfo: ListPersonasResponsePersona) -> Unit,
    onChangeFavorite: (leisureId: String, isAddToFavorite: Boolean) -> Unit,
    onClickReadMoreViewedHistory: () -> Unit,
    onClickReadMoreFavorite: () -> Unit,
    onClickLogin: () -> Unit,
    onClickNavigateToMyPageSetting: () -> Unit,
    onCheckAdjustDeferredDeepLink: () -> Unit,
    onUpdateLocationState: () -> Unit,
    onLoginResult: (result: LoginStatus, member: Member?) -> Unit,
    onClickLocationPermission: () -> Unit,
    onClickLocationPermissionRequest: () -> Unit,
    onUpdateLocationDrawState: (locationPermissionDrawState: LocationPermissionDrawState) -> Unit,
    onClickRetry: () -> Unit,
    onClickPersonaTab: (rankingSequence: Int, personaInfo: ListPersonasResponsePersona) -> Unit,
    onLoadMorePersona: (personaSequence: Int, personaInfo: ListPersonasResponsePersona) -> Unit,
    onDenyBackgroundLocationPermission: () -> Unit,
) {
    val context = LocalContext.current
    var loginStatus = remember { LoginStatus.Processing }
    var member = remember<Member?> { null }

    // Reports the login state provided by the composition locals
    loginStatus = LocalLoginStatus.current
    member = LocalMember.current
    // This runs during composition, so it fires on every recomposition; the stateful caller
    // compares the status with the one it stored, so only an actual change triggers reloading.
    onLoginResult(loginStatus, member)
    val analytics = rememberAnalytics()
    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it is added to
    // the combined request there; on older versions only coarse and fine location are asked for.
    val notificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) else arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )

    // 位置情報（背景）が許可されているか判定
    val requestBackgroundLocationPermission =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
            // A grant asks Braze for an immediate data flush. A denial goes up to the stateful
            // screen, which stores today's date under the "PermissionRequest" preference key using
            // PreferenceDataSource.dateFormatter and sets canRequestBackgroundLocationPermission
            // to false.
            if (it) {
                Braze.getInstance(context).requestImmediateDataFlush()
            } else {
                onDenyBackgroundLocationPermission()
            }
        }
    // 位置情報が取得できるか判定
    val requestPermissions =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) {
            // Only the two location entries of the result are looked at, so a notification grant
            // or denial never decides the next step; for example {POST_NOTIFICATIONS=true,
            // COARSE=false, FINE=false} filters to all false and stops here.
            it.filterKeys { key ->
                key == Manifest.permission.ACCESS_FINE_LOCATION || key == Manifest.permission.ACCESS_COARSE_LOCATION
            }.apply {
                // Either location permission is enough; coarse granted with fine denied still
                // counts as granted.
                val permissionResult = this.any { matchResult -> matchResult.value }
                if (permissionResult) {
                    // Background location is requested only after foreground location is granted,
                    // while it is not yet held and while the event state still allows asking;
                    // Android expects foreground location to be granted before background location
                    // is requested.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        ) != PackageManager.PERMISSION_GRANTED && uiEventState.canRequestBackgroundLocationPermission
                    ) {
                        // バックグラウンド位置情報の許可が可能かどうか
                        requestBackgroundLocationPermission.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
            }
        }
    // Acts on ON_CREATE only. With permission held and location services on, nothing is requested.
    // With permission held but services off, it requests background location if that is still
    // allowed. Without permission, it starts the combined request, whose result callback may chain
    // on to the background request.
    val onCreateObserver = remember {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                LocationPermissionChecks.apply {
                    // The return leaves only the apply block, ending this event's handling without
                    // touching later checks.
                    if (hasLocationPermission(context) && isLocationEnabled(context)) return@apply

                    if (hasLocationPermission(context) && uiEventState.canRequestBackgroundLocationPermission) {
                        requestBackgroundLocationPermission.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else if (!hasLocationPermission(context)) {
                        // 位置情報が使用可能か判定
                        requestPermissions.launch(notificationPermission)
                    }
                }
            }
        }
    }
    // Each ON_RESUME re-checks for an Adjust deferred deep link, so a link that arrives while the
    // app is in the background is handled when it returns.
    val resumeObserver = remember {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onCheckAdjustDeferredDeepLink()
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, onCreateObserver) {
        // A lifecycle observer added after the owner has already moved past CREATED still receives
        // the catch-up events up to the current state, so ON_CREATE fires here even though
        // composition happens after the activity was created.
        lifecycle.addObserver(onCreateObserver)
        // Removing the observer on dispose, or when the lifecycle or observer key changes, keeps
        // it from firing for a screen that is no longer composed.
        onDispose {
            lifecycle.removeObserver(onCreateObserver)
        }
    }
    DisposableEffect(lifecycle, resumeObserver) {
        lifecycle.addObserver(resumeObserver)
        onDispose {
            lifecycle.removeObserver(resumeObserver)
        }
    }

    // Keyed on the URL, this runs on first composition and again each time the deferred deep link
    // value changes.
    LaunchedEffect(adjustState.deferredDeepLinkUrl) {
        onCheckAdjustDeferredDeepLink()
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, this logs the Braze screen event once each time the screen enters
        // composition, not on recompositions.
        Braze.getInstance(context).logCustomEvent("app_screen", BrazeProperties(AppEvent.Screen.Top.toJson()))
    }
    // Back on the top screen closes the activity
    BackHandler(enabled = true) {
        (context as? Activity)?.finish()
    }
    // The Column holds the scrolling content, and the children after it in the Box (map button,
    // announcement list, dialog) are drawn above it.
    Box(modifier = t9.a_2.u0(modifier)) {
        Column {
            // Bottom navigation visibility is reported on every composition: hidden with
            // placeholders while loading, shown otherwise.
            if (uiEventState.isLoading) {
                onChangeBottomNavigation(false)
                SearchBoxPlaceholder()
                PersonaTabsPlaceholder()
            } else {
                onChangeBottomNavigation(true)
            }
            if (!uiEventState.isLoading) {
                // The error with its retry button appears only after loading ends; a null message
                // shows nothing.
                uiState.errorMessage?.let {
                    showErrorWithButton(it, stringResource(R.string.message_retry), onClickRetry)
                }
            }
            if (!uiEventState.isLoading) {
                val locationState = uiEventState.locationState
                // A banner is shown for every location state except HasLocation, and its title and
                // message resources come from the state itself.
                if (locationState != TopLocationState.HasLocation) {
                    val titleResId = locationState.titleResId
                    val messageResId = locationState.messageResId
                    // Each handled state runs its own action and logs its own banner index; any
                    // other state still shows the banner but its click does nothing.
                    val onClickLocationBanner: () -> Unit = when (locationState) {
                        TopLocationState.NotLoggedIn -> {
                            {
                                onClickLogin()
                                analytics.logLocationBannerTap(1)
                            }
                        }
                        TopLocationState.NoHomeArea -> {
                            {
                                onClickNavigateToMyPageSetting()
                                analytics.logLocationBannerTap(2)
                            }
                        }
                        // LocationOff and PermissionDenied both open the same permission dialog;
                        // the dialog gets the location state and differs only by that and the
                        // logged index.
                        TopLocationState.LocationOff -> {
                            {
                                onUpdateLocationDrawState(LocationPermissionDrawState.ShowDialog)
                                analytics.logLocationBannerTap(4)
                            }
                        }
                        TopLocationState.PermissionDenied -> {
                            {
                                onUpdateLocationDrawState(LocationPermissionDrawState.ShowDialog)
                                analytics.logLocationBannerTap(3)
                            }
                        }
                        else -> {
                            {}
                        }
                    }
                    OutlinedButtonWithIcons(
                        stringResource(titleResId),
                        stringResource(messageResId),
                        onClickLocationBanner
                    )
                }
            }
            // The search box and tabs need loading to be finished and at least one persona; with
            // an empty persona list only the banner and error can appear.
            if (!uiEventState.isLoading && uiState.personaList.isNotEmpty()) {
                SearchBox(
                    {
                        // The member is read when the box is tapped. CONTENT_TYPE is always sent,
                        // while persona and city are added only when present; a member with a
                        // persona but no city gives two pairs, and a logged-out user gives one.
                        val currentMember = member
                        val params = ArrayList<Pair<AnalyticsParam, AnalyticsValue>>()
                        params.add(Pair(AnalyticsParam.CONTENT_TYPE, AnalyticsValue.SearchBox()))
                        currentMember?.persona?.let {
                            params.add(Pair(AnalyticsParam.PERSONA, AnalyticsValue.Persona(it)))
                        }
                        currentMember?.city?.let {
                            params.add(Pair(AnalyticsParam.CITY_CODE, AnalyticsValue.CityCode(it)))
                        }
                        analytics.logEventWithParams("select_content", params)
                        // The analytics event is logged before navigating, so it is recorded even
                        // if navigation leaves the screen.
                        onClickSearch()
                    },
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
                )
                // The arguments are positional, so their order must keep matching PersonaTabs'
                // parameter order.
                PersonaTabs(
                    uiState.contentMap,
                    favorites,
                    onClickPersona,
                    onClickPlan,
                    onClickBase,
                    onClickCategory,
                    onChangePersonaTab,
                    onChangeFavorite,
                    onClickReadMoreViewedHistory,
                    onClickReadMoreFavorite,
                    onClickPersonaTab,
                    onLoadMorePersona,
                    onChangeShowAnnouncement,
                    onClickPersonaRefresh,
                    onClickPersonaMore
                )
            }
        }
        // The map button is hidden whenever an error message is present.
        if (uiState.errorMessage == null) {
            ConfirmButton(onClickGoogleMap)
        }
        if (uiState.isShowAnnouncement) {
            AnnouncementList(uiState.announcements, onClickAnnouncement)
        }
        // The dialog always gets the current draw state and location state. Most of its
        // dismiss-type callbacks reset the draw state to Idle, one both requests permission and
        // resets it, and one switches to ShowSnackbar instead.
        LocationPermissionDialog(
            v.y1_2.g(Modifier),
            locationUiState.drawState,
            uiEventState.locationState,
            locationUiState.resolvableApiException,
            onClickLocationPermission,
            onClickLocationPermissionRequest,
            onUpdateLocationState,
            { onUpdateLocationDrawState(LocationPermissionDrawState.Idle) },
            { onUpdateLocationDrawState(LocationPermissionDrawState.Idle) },
            {
                onClickLocationPermission()
                onUpdateLocationDrawState(LocationPermissionDrawState.Idle)
            },
            { onUpdateLocationDrawState(LocationPermissionDrawState.Idle) },
            { onUpdateLocationDrawState(LocationPermissionDrawState.ShowSnackbar) },
            { onUpdateLocationDrawState(LocationPermissionDrawState.Idle) }
        )
        trackScreen(screenName = ScreenName.Search)
    }
}

/**
 * Connects the view models to the stateless screen. Work is launched in viewModelScope, so it is
 * not cancelled when this composable leaves composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun TopScreen(
    modifier: Modifier,
    favorites: Map<String, Boolean>,
    onClickSearch: (rankingSequence: Int) -> Unit,
    onClickPlan: (planId: String) -> Unit,
    onClickBase: (adultCarId: String) -> Unit,
    onClickCategory: (category: ListRankingLeisuresResponseLeisure) -> Unit,
    onClickGoogleMap: () -> Unit,
    onChangeBottomNavigation: (isTopTab: Boolean) -> Unit,
    onChangeFavorite: (leisureId: String, isAddToFavorite: Boolean) -> Unit,
    onClickReadMoreViewedHistory: () -> Unit,
    onClickReadMoreFavorite: () -> Unit,
    onClickNavigateToMyPageSetting: () -> Unit,
    onCatchAdjustDeferredDeepLink: (link: String) -> Unit,
    topViewModel: TopViewModel = viewModel(),
    locationPermissionDialogViewModel: LocationPermissionDialogViewModel = viewModel(),
    adjustViewModel: AdjustViewModel = viewModel(),
) {
    // Each collected flow causes recomposition when it emits, and that re-runs the
    // composition-time callbacks of the inner screen.
    val screenUiState by topViewModel.uiState.collectAsState()
    val screenUiStateEvent by topViewModel.uiEventState.collectAsState()
    val locationPermissionDialogState by locationPermissionDialogViewModel.uiState.collectAsState()
    val adjustState by adjustViewModel.uiState.collectAsState()
    val systemUiController = rememberSystemUiController()
    val analytics = rememberAnalytics()
    // The system bar colour is set on every composition, not only once.
    systemUiController.setSystemBarsColor(Color.White)
    val context = LocalContext.current
    val loginLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            topViewModel.viewModelScope.launch {
                topViewModel.handleLoginResult(result)
            }
        }
    LaunchedEffect(Unit) {
        // The LaunchedEffect runs once per entry into composition, and the load runs in
        // viewModelScope, so leaving the screen does not cancel it and coming back loads again.
        topViewModel.viewModelScope.launch {
            topViewModel.loadContent()
        }
    }
    LaunchedEffect(Unit) {
        // After syncing, a present deferred link is passed on once and then reset, so the later
        // resume and URL-change checks do not handle the same link again.
        adjustViewModel.sync()
        adjustViewModel.uiState.value.deferredDeepLinkUrl?.let {
            onCatchAdjustDeferredDeepLink(it)
            adjustViewModel.reset()
        }
    }
    // While an announcement index is set, its detail replaces the whole top content and bottom
    // navigation is reported hidden; the index must be within announcements, or the lookup throws.
    if (screenUiState.announcementNumber != null) {
        // The selected announcement is shown in place of the top content
        onChangeBottomNavigation(false)
        AnnouncementDetail(
            { topViewModel.clearError() },
            screenUiState.announcements[screenUiState.announcementNumber!!]
        )
        // Back here, like the detail's own close action, calls clearError instead of the top
        // screen's finish-on-back handler.
        BackHandler {
            topViewModel.clearError()
        }
    } else {
        // Most callbacks forward to the view models. Announcement selection, tab changes and
        // announcement visibility change mutableUiState directly through update, which applies the
        // copy atomically; a tab change stores the name of personaList[index], so an index outside
        // that list throws.
        TopScreen(
            modifier = modifier,
            uiState = screenUiState,
            uiEventState = screenUiStateEvent,
            locationUiState = locationPermissionDialogState,
            adjustState = adjustState,
            favorites = favorites,
            onClickSearch = { onClickSearch(screenUiState.personaName) },
            onClickPlan = onClickPlan,
            onClickBase = onClickBase,
            onClickCategory = onClickCategory,
            onClickGoogleMap = {
                onClickGoogleMap()
                analytics.logScreenView(ScreenName.SearchMap)
            },
            onClickAnnouncement = { index ->
                topViewModel.mutableUiState.update { it.copy(announcementNumber = index) }
            },
            onChangePersonaTab = { index ->
                topViewModel.mutableUiState.update { it.copy(personaName = it.personaList[index].name) }
            },
            onChangeShowAnnouncement = { isShow ->
                topViewModel.mutableUiState.update { it.copy(isShowAnnouncement = isShow) }
            },
            onChangeBottomNavigation = onChangeBottomNavigation,
            onClickPersona = { index, persona ->
                topViewModel.selectPersona(index, persona)
            },
            onClickPersonaRefresh = { index, persona ->
                topViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Refreshing runs on Dispatchers.IO, while the other persona loads here run on
                    // viewModelScope's default main dispatcher.
                    topViewModel.refreshPersona(index, persona)
                }
            },
            onClickPersonaMore = { index, persona ->
                topViewModel.changePersona(index, persona)
            },
            onChangeFavorite = onChangeFavorite,
            onClickReadMoreViewedHistory = {
                onClickReadMoreViewedHistory()
                analytics.logReadMoreTap(AnalyticsValue.ViewedHistory())
            },
            onClickReadMoreFavorite = {
                onClickReadMoreFavorite()
                analytics.logReadMoreTap(AnalyticsValue.Favorite())
            },
            onClickLogin = {
                loginLauncher.launch(LoginIntentFactory.create(context))
            },
            onClickNavigateToMyPageSetting = onClickNavigateToMyPageSetting,
            onCheckAdjustDeferredDeepLink = {
                adjustViewModel.sync()
                adjustViewModel.uiState.value.deferredDeepLinkUrl?.let {
                    onCatchAdjustDeferredDeepLink(it)
                    adjustViewModel.reset()
                }
            },
            onUpdateLocationState = {
                val currentLocationState = topViewModel.uiEventState.value.locationState
                if (topViewModel.loginStatus == LoginStatus.Login) {
                    // Location state is recomputed only for a logged-in user with a known member;
                    // if the resolved state equals the current one, nothing reloads.
                    val currentMember = topViewModel.member
                    if (currentMember != null) {
                        val locationState = topViewModel.resolveLocationState(currentMember)
                        if (currentLocationState != locationState) {
                            topViewModel.viewModelScope.launch {
                                // The content load is launched and not awaited, so the event state
                                // and banner change before the new location content arrives.
                                topViewModel.loadLocationContents(locationState)
                            }
                            topViewModel.uiEventState.update { it.copy(locationState = locationState) }
                        }
                    }
                }
            },
            onLoginResult = { loginStatus, member ->
                topViewModel.member = member
                if (topViewModel.loginStatus != loginStatus) {
                    // Comparing with the stored status makes this react only to transitions. For
                    // example, Processing to Login with a member loads location content, Login to
                    // Login on a recomposition does nothing, and a change to Logout refreshes. The
                    // member is stored even when the status has not changed.
                    topViewModel.loginStatus = loginStatus
                    when (loginStatus) {
                        LoginStatus.Login -> {
                            val currentMember = topViewModel.member
                            if (currentMember == null) {
                                // A login reported without a member falls back to a full refresh
                                // instead of a location-based load.
                                topViewModel.refresh()
                            } else {
                                val locationState = topViewModel.resolveLocationState(currentMember)
                                topViewModel.viewModelScope.launch {
                                    topViewModel.loadLocationContents(locationState)
                                }
                            }
                        }
                        LoginStatus.Logout -> topViewModel.refresh()
                        else -> {}
                    }
                }
            },
            onClickLocationPermission = {
                locationPermissionDialogViewModel.requestLocationPermission()
            },
            onClickLocationPermissionRequest = {
                locationPermissionDialogViewModel.requestLocationSetting()
            },
            onUpdateLocationDrawState = {
                locationPermissionDialogViewModel.updateDrawState(it)
            },
            onClickRetry = {
                topViewModel.refresh()
            },
            onClickPersonaTab = { index, persona ->
                topViewModel.viewModelScope.launch {
                    // Selecting a tab loads that persona's content in viewModelScope, apart from
                    // the Dispatchers.IO refresh path.
                    topViewModel.loadPersona(index, persona)
                }
            },
            onLoadMorePersona = { index, persona ->
                val loadable = topViewModel.uiEventState.value.personaLoadable[index]
                if (loadable == null || loadable) {
                    // A missing personaLoadable entry counts as loadable, so only an explicit
                    // false stops paging; index 2 with no entry loads, and after it is set to
                    // false further requests are ignored.
                    topViewModel.viewModelScope.launch {
                        // loadMorePersona takes the persona first and the index second, the
                        // reverse of the callback's order.
                        topViewModel.loadMorePersona(persona, index)
                    }
                }
            },
            onDenyBackgroundLocationPermission = {
                // Records the date of the background location request
                val date = LocalDate.now()
                val dataSource = topViewModel.preferenceRepository.dataSource
                val requestedDate = date.format(PreferenceDataSource.dateFormatter)
                dataSource.sharedPreferences.edit().putString("PermissionRequest", requestedDate).apply()
                topViewModel.uiEventState.update { it.copy(canRequestBackgroundLocationPermission = false) }
            },
        )
    }
}
