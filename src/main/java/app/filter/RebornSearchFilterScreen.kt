/*
 * Builds the search filter screen for choosing a date, a destination or a category, and turns the
 * user's picks into a search condition. The entry composable collects state from three view
 * models. By the selected filter type it shows either the calendar content or the facet list
 * content, and it wires their callbacks back to those view models. Facet clicks, resets and
 * current-location picks go to SearchFilterViewModel, which updates its state and refetches the
 * hit count. The search button then copies the chosen filter into SearchSharedViewModel before
 * navigating to the results. Both contents share a bottom bar that shows the hit count and
 * switches to a spinner version while the filter is loading.
 */
package app.filter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.R
import com.taldato.app.ui.features.location.LocationPermissionChecks
import com.taldato.app.ui.features.location.LocationPermissionDialog
import com.taldato.app.ui.features.location.LocationPermissionDialogViewModel
import com.taldato.app.ui.features.location.LocationPermissionDrawState
import com.taldato.app.ui.features.location.LocationPermissionUiState
import com.taldato.app.ui.features.search.filter.SearchFilterViewModel
import com.taldato.app.ui.features.search.viewmodel.SearchSharedViewModel
import com.taldato.app.ui.features.top.TopLocationState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.Month2
import app.calendar.DateOption
import app.calendar.SearchFilterType
import app.calendar.FilterExpandableListItem
import app.calendar.FilterItem
import app.calendar.FilterGroupItem
import app.calendar.Container
import app.calendar.LocationDisableRow
import app.calendar.TintedIcon
import app.calendar.FilterTopBar
import app.filter.FilterSectionFooter
import app.calendar.MonthCalendar
import app.search.SearchState
import app.theme.BaseColor
import app.theme.GrayColor
import app.theme.PrimaryColor
import app.ui.section.ContentScaffold
import app.analytics.ScreenName
import app.analytics.ScreenTracking
import app.analytics.rememberFirebaseAnalytics
import app.analytics.trackFilterReset
import app.analytics.trackFilterSearch

/**
 * Takes the screen's navigation callbacks and, by default, view models provided by Hilt; dates is
 * passed unchanged to every month calendar of the date content.
 */
@Composable
internal fun RebornSearchFilterScreen(
    modifier: Modifier,
    dates: List<LocalDate> = emptyList(),
    popBackStack: () -> Unit,
    onClickSearchResult: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    searchFilterViewModel: SearchFilterViewModel = hiltViewModel(),
    searchSharedViewModel: SearchSharedViewModel = hiltViewModel(),
    locationPermissionDialogViewModel: LocationPermissionDialogViewModel = hiltViewModel()
) {
    // The three collected states drive recomposition: the shared search state seeds the initial
    // date and keyword, uiState picks the content and holds selections and counts, and
    // dialogUiState feeds the location permission dialog.
    val searchState by searchSharedViewModel.searchStateFlow.collectAsState()
    val uiState by searchFilterViewModel.uiState.collectAsState()
    val dialogUiState by locationPermissionDialogViewModel.uiState.collectAsState()

    // Only DATE gets the calendar. Every other filter type, including DESTINATION and CATEGORY,
    // goes to the facet list content, which draws a list only for those two.
    when (uiState.selectedFilter) {
        SearchFilterType.DATE -> DateFilterContent(
            modifier = modifier,
            dates = dates,
            initSearchState = searchState,
            uiState = uiState,
            onClickSearchResult = {
                searchSharedViewModel.updateSearchCondition(searchFilterViewModel.selectedFilter, uiState.useCurrentLocation)
                onClickSearchResult()
            },
            onResetFilter = {
                searchFilterViewModel.resetFilter(it)
                searchFilterViewModel.fetchFilteredCount(searchFilterViewModel.initialCondition, searchFilterViewModel.selectedFilter)
            },
            popBackStack = popBackStack,
            onChangeBottomNavigation = onChangeBottomNavigation,
            onFacetItemClickWithTrackingForDate = { checked, filterItemName, searchFilter ->
                searchFilterViewModel.onFacetItemClick(checked, filterItemName, searchFilter)
            }
        )
        else -> LocationFilterContent(
            modifier = modifier,
            initSearchState = searchState,
            searchFilterState = uiState,
            locationState = dialogUiState,
            onClickSearch = {
                searchSharedViewModel.updateSearchCondition(searchFilterViewModel.selectedFilter, uiState.useCurrentLocation)
                onClickSearchResult()
            },
            onResetFilter = {
                searchFilterViewModel.resetFilter(it)
                searchFilterViewModel.fetchFilteredCount(searchFilterViewModel.initialCondition, searchFilterViewModel.selectedFilter)
            },
            popBackStack = popBackStack,
            onChangeBottomNavigation = onChangeBottomNavigation,
            onFacetItemClick = { checked, filterItemName, searchFilter ->
                searchFilterViewModel.onFacetItemClick(checked, filterItemName, searchFilter)
            },
            onSelectCurrentLocation = { names ->
                val filterType = SearchFilterType.DESTINATION
                // Put the current location into the condition before rebuilding the destination selection
                searchFilterViewModel.mutableUiState.update {
                    // The copy also sets useCurrentLocation. Because mergeSelectedIds and
                    // buildCondition are handed mutableUiState itself, they see this update. The
                    // finished condition is then written back, the selection state refreshed, and
                    // the shared view model told that the current location is in use, all before
                    // navigating.
                    it.copy(
                        searchCondition = it.searchCondition.copy(
                            currentLocation = searchFilterViewModel.locationUiState.value.location
                        ),
                        useCurrentLocation = true
                    )
                }
                val selectedIds = searchFilterViewModel.mergeSelectedIds(searchFilterViewModel.mutableUiState, filterType, true, names)
                val condition = searchFilterViewModel.buildCondition(
                    searchFilterViewModel.selectedFilter,
                    searchFilterViewModel.mutableUiState,
                    selectedIds,
                    true,
                    filterType
                )
                searchFilterViewModel.mutableUiState.update { it.copy(searchCondition = condition) }
                searchFilterViewModel.updateSelectedState(filterType, true)
                searchSharedViewModel.updateSearchCondition(searchFilterViewModel.selectedFilter, true)
                onClickSearchResult()
            },
            onDismissLocationDialog = { locationPermissionDialogViewModel.dismiss() },
            onRequestLocation = { locationPermissionDialogViewModel.requestLocation() },
            onClickCurrentLocation = {
                if (searchFilterViewModel.uiState.value.selectedFilter == SearchFilterType.DESTINATION &&
                    searchFilterViewModel.canUseLocation()
                ) {
                    // When a location is already known, the fetch runs right away; otherwise only
                    // the permission requester is called here. The whole branch is skipped unless
                    // DESTINATION is selected and canUseLocation allows it.
                    if (searchFilterViewModel.uiState.value.topLocationState == TopLocationState.HasLocation) {
                        // The loading flag is set before the fetch starts, so the facet content
                        // switches at once to its placeholder instead of the list.
                        searchFilterViewModel.mutableUiState.update { it.copy(isLocationLoading = true) }
                        // This is launched in the view model's scope rather than a composition
                        // scope, so the fetch keeps running even if this composable leaves the
                        // screen.
                        searchFilterViewModel.viewModelScope.launch {
                            searchFilterViewModel.fetchCurrentLocation()
                        }
                    } else {
                        searchFilterViewModel.locationPermissionRequester.requestPermission()
                    }
                }
            },
            onChangeDialogState = { locationPermissionDialogViewModel.updateDrawState(it) }
        )
    }

    // Keyed on Unit, so it runs once when the screen first enters composition. It uses the filter
    // type, condition and keyword read at that moment, and later changes to these states do not
    // run it again.
    LaunchedEffect(Unit) {
        searchFilterViewModel.updateKeyword(uiState.selectedFilter, searchState.condition, searchState.keyword, null)
    }
}

/**
 * Calendar content for the DATE filter: six month calendars in a scrolling list, with the reset
 * and search bar below.
 */
@Composable
fun DateFilterContent(
    modifier: Modifier,
    dates: List<LocalDate>,
    initSearchState: SearchState,
    uiState: SearchFilterState,
    onClickSearchResult: () -> Unit,
    onResetFilter: (SearchFilterType) -> Unit,
    popBackStack: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onFacetItemClickWithTrackingForDate: (Boolean, List<String>, SearchFilterType) -> Unit
) {
    // Scroll position of the month list, kept across recompositions.
    val lazyListState = rememberLazyListState()
    // Called in the composition body, so it runs on every recomposition and keeps the bottom
    // navigation hidden while this content is shown.
    onChangeBottomNavigation(false)

    val numHits = uiState.filteredCount

    // Button label from the hit count. Null, before any count is known, shows the hyphen
    // placeholder. Above 9999, for example 12000, it shows the over-max text. Otherwise the number
    // itself is shown, so 42 gives the formatted string with 42.
    val totalCount = when {
        numHits == null -> stringResource(R.string.search_filtered_total_count, stringResource(R.string.hyphen_space))
        numHits > 9999 -> stringResource(R.string.search_filtered_total_count, stringResource(R.string.search_filtered_over_max_count))
        else -> stringResource(R.string.search_filtered_total_count, numHits.toString())
    }

    // Seeded once from the shared search state because of remember. Later changes to
    // initSearchState do not reset it, while calendar taps and the reset button write to it
    // directly.
    val dateState = remember { mutableStateOf<LocalDate?>(initSearchState.condition.date) }

    // Maps the chosen date to a quick option, or to null when no date is chosen or none matches.
    // Today is taken in the Asia/Tokyo zone, not the device zone.
    val selectedOption: DateOption? = dateState.value?.let {
        val zonedDateTime = ZonedDateTime.now(ZoneId.of("Asia/Tokyo"))
        val today = zonedDateTime.toLocalDate()

        // Branches are tested in order, so a date equal to today is TODAY even if it also matches
        // a later target.
        when {
            it.isEqual(today) -> DateOption.TODAY
            it.isEqual(today.plusDays(1)) -> DateOption.TOMORROW
            // The weekend target depends on today's weekday. From Monday to Thursday it is that
            // week's Saturday, because with(SATURDAY) stays within the Monday-based week. On a
            // Wednesday, for example, the target is three days ahead.
            it.isEqual(
                when (today.dayOfWeek) {
                    // On a Sunday, with(SUNDAY) returns today itself.
                    DayOfWeek.SUNDAY -> today.with(DayOfWeek.SUNDAY)
                    DayOfWeek.FRIDAY -> today.plusWeeks(1)
                    DayOfWeek.SATURDAY -> today.plusDays(6)
                    else -> today.with(DayOfWeek.SATURDAY)
                }) -> DateOption.WEEKEND
            else -> null
        }
    }

    // The calendar's today comes from the device's default zone, unlike the Tokyo-based today used
    // for the quick option above.
    val todayDate = LocalDate.now()
    // Six consecutive months starting with the current one; for a date in March this gives March
    // through August.
    val monthList: List<Month2> = (0 until 6).map { index ->
        val startMonth = YearMonth.from(todayDate)
        val month = startMonth.plusMonths(index.toLong())
        Month2(month)
    }

    ContentScaffold(content = {
        Column(modifier = modifier.fillMaxWidth()) {
            FilterTopBar(modifier) {
                IconButton(onClick = popBackStack) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
            // weight(1f) gives the list the height left between the top bar and the bottom
            // buttons, which keeps the buttons on screen.
            LazyColumn(
                modifier = modifier
                    .padding(24.dp)
                    .weight(1f),
                state = lazyListState
            ) {
                // Every month gets the same dateState, so a pick in any month replaces the single
                // chosen date and recomputes selectedOption above.
                items(monthList) { month ->
                    MonthCalendar(
                        month,
                        selectedOption,
                        dateState,
                        todayDate,
                        dates,
                        uiState,
                        onFacetItemClickWithTrackingForDate,
                        modifier
                    )
                }
            }
            Divider(modifier = modifier.fillMaxWidth(), color = GrayColor.Light, thickness = 1.dp)
            // While a count is being fetched, the spinner version replaces the buttons, so reset
            // and search cannot be pressed.
            if (uiState.isFilterLoading) {
                DisabledFilterActionButtons(modifier)
            } else {
                // Reset clears the local date first. dateState is kept by remember, so without
                // this it would keep showing the old date after the view model resets.
                FilterActionButtons(
                    filterType = uiState.selectedFilter,
                    totalCount = totalCount,
                    onReset = {
                        dateState.value = null
                        onResetFilter(uiState.selectedFilter)
                    },
                    onClickSearchResult = onClickSearchResult,
                    modifier = modifier
                )
            }
        }
        ScreenTracking(ScreenName.FilterByDate)
    })
}

/**
 * Facet list content for the DESTINATION and CATEGORY filters, with the location permission dialog
 * layered over it. Other non-DATE types get the top bar and buttons with an empty list.
 */
@Composable
fun LocationFilterContent(
    modifier: Modifier,
    initSearchState: SearchState,
    searchFilterState: SearchFilterState,
    locationState: LocationPermissionUiState,
    onClickSearch: () -> Unit,
    onResetFilter: (SearchFilterType) -> Unit,
    popBackStack: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onFacetItemClick: (Boolean, List<String>, SearchFilterType) -> Unit,
    onSelectCurrentLocation: (List<String>) -> Unit,
    onDismissLocationDialog: () -> Unit,
    onRequestLocation: () -> Unit,
    onClickCurrentLocation: () -> Unit,
    onChangeDialogState: (LocationPermissionDrawState) -> Unit
) {
    val configuration = LocalConfiguration.current
    val width: Float = configuration.screenWidthDp * .6f
    val lazyListState = rememberLazyListState()

    val selectedItemCount = when (searchFilterState.selectedFilter) {
        SearchFilterType.DESTINATION -> searchFilterState.facetedNavigationV2All.popularLocations.size
        SearchFilterType.CATEGORY -> searchFilterState.facetedNavigationV2All.popularLeisures.size
        else -> 0
    }

    // Read on each composition, so the current-location row reflects the location setting as of
    // the latest recomposition.
    val isLocationEnabled =
        LocationPermissionChecks.instance.isEnabled(context = LocalContext.current)

    // As in the date content, this runs on every recomposition and keeps the bottom navigation
    // hidden.
    onChangeBottomNavigation(false)

    val numHits = searchFilterState.filteredCount

    // Same label rules as the date content: null shows the hyphen placeholder, counts above 9999
    // show the over-max text, and any other count is shown as its number.
    val totalCount = when {
        numHits == null -> stringResource(R.string.search_filtered_total_count, stringResource(R.string.hyphen_space))
        numHits > 9999 -> stringResource(R.string.search_filtered_total_count, stringResource(R.string.search_filtered_over_max_count))
        else -> stringResource(R.string.search_filtered_total_count, numHits.toString())
    }

    // Popular items come first and the full list follows. The two lists are joined with plus,
    // which keeps duplicates; other filter types get an empty list.
    val facetItems: List<FacetItem> = when (searchFilterState.selectedFilter) {
        SearchFilterType.DESTINATION -> searchFilterState.facetedNavigationV2All.let { it.popularLocations + it.locations }
        SearchFilterType.CATEGORY -> searchFilterState.facetedNavigationV2All.let { it.popularLeisures + it.leisures }
        else -> emptyList()
    }

    // Selected ids come from the condition field that matches the filter type, and expanded ids
    // from the matching expandedIds field, so the list shows only the active type's state.
    val selectedIds: List<String> = when (searchFilterState.selectedFilter) {
        SearchFilterType.DESTINATION -> searchFilterState.searchCondition.locationIds
        SearchFilterType.CATEGORY -> searchFilterState.searchCondition.leisureIds
        else -> emptyList()
    }

    val expandedIds: List<String> = when (searchFilterState.selectedFilter) {
        SearchFilterType.DESTINATION -> searchFilterState.expandedIds.locations
        SearchFilterType.CATEGORY -> searchFilterState.expandedIds.leisures
        else -> emptyList()
    }

    val filterType = searchFilterState.selectedFilter
    val showFacetList = filterType == SearchFilterType.DESTINATION || filterType == SearchFilterType.CATEGORY

    // Screen name used for tracking; any type other than the three listed falls back to the search
    // result name.
    val analyticsScreenName = when (filterType) {
        SearchFilterType.DESTINATION -> app.analytics.ScreenName.FilterByDestination
        SearchFilterType.CATEGORY -> app.analytics.ScreenName.FilterByCategory
        SearchFilterType.DATE -> app.analytics.ScreenName.FilterByDate
        else -> app.analytics.ScreenName.SearchResult
    }

    // BackHandler sends the system back button to popBackStack, the same action as the close icon.
    ContentScaffold(content = {
        BackHandler(enabled = true) { popBackStack() }
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Column(modifier = modifier.fillMaxWidth()) {
                FilterTopBar(modifier) {
                    IconButton(onClick = popBackStack) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
                // While the current location is being resolved only the placeholder is drawn
                if (searchFilterState.isLocationLoading) {
                    // return@ContentScaffold leaves the whole content lambda. The list, footer,
                    // buttons and permission dialog are all skipped until loading ends, while the
                    // tracking call after the scaffold still runs.
                    FilterSectionSpacers(modifier)
                    return@ContentScaffold
                }
                LazyColumn(
                    modifier = modifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                        .weight(1f),
                    state = lazyListState
                ) {
                    // Only DESTINATION gets the leading current-location row; a tap on its
                    // location-setting row opens the dialog in the RequestPermission state.
                    if (filterType == SearchFilterType.DESTINATION) {
                        item {
                            FilterItemList(
                                isLocationEnabled,
                                facetItems,
                                searchFilterState,
                                onSelectCurrentLocation
                            ) { onChangeDialogState(LocationPermissionDrawState.RequestPermission) }
                        }
                    }
                    // One row per facet item; FilterOptionItem decides which kind of row each item
                    // gets.
                    if (showFacetList) {
                        items(facetItems) { item ->
                            FilterOptionItem(
                                item,
                                selectedIds,
                                expandedIds,
                                searchFilterState,
                                onFacetItemClick
                            )
                        }
                    }
                }
                FilterSectionFooter(modifier)
                // The bottom bar swaps to its spinner version while a count is loading, just as in
                // the date content.
                if (searchFilterState.isFilterLoading) {
                    DisabledFilterActionButtons(modifier)
                } else {
                    FilterActionButtons(
                        filterType = filterType,
                        totalCount = totalCount,
                        onReset = { onResetFilter(searchFilterState.selectedFilter) },
                        onClickSearchResult = onClickSearch,
                        modifier = modifier
                    )
                }
            }
            // Drawn after the column inside the Box, so it sits on top of the list. Its draw state
            // comes from the dialog view model, and each trailing lambda moves the dialog to one
            // draw state.
            LocationPermissionDialog(
                Modifier.fillMaxSize(),
                locationState.drawState,
                searchFilterState.topLocationState,
                locationState.resolvableApiException,
                onDismissLocationDialog,
                onRequestLocation,
                onClickCurrentLocation,
                { onChangeDialogState(LocationPermissionDrawState.Hidden) },
                { onChangeDialogState(LocationPermissionDrawState.RequestPermission) },
                {
                    // Dismisses through the dialog view model and also sets the drawing to Hidden,
                    // both in a single tap.
                    onDismissLocationDialog()
                    onChangeDialogState(LocationPermissionDrawState.Hidden)
                },
                { onChangeDialogState(LocationPermissionDrawState.OpenSettings) },
                { onChangeDialogState(LocationPermissionDrawState.PermissionDenied) },
                { onChangeDialogState(LocationPermissionDrawState.ResolveSettings) }
            )
        }
    })
    // Placed outside the scaffold content, so the screen is tracked even when the loading
    // placeholder returns early.
    ScreenTracking(analyticsScreenName)
}

/**
 * Bottom bar with a reset link and a search button that shows the hit count. Each sends an
 * analytics event with the filter type before calling its callback.
 */
@Composable
fun FilterActionButtons(
    filterType: SearchFilterType,
    totalCount: String,
    onReset: () -> Unit,
    onClickSearchResult: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Analytics instance kept across recompositions for the two click events.
    val firebaseAnalytics = rememberFirebaseAnalytics()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.reset),
            modifier = Modifier.clickable {
                firebaseAnalytics.trackFilterReset(filterType)
                onReset()
            },
            color = GrayColor.Light,
            fontSize = 13.sp,
            textDecoration = TextDecoration.Underline
        )
        // The weighted spacer pushes the search button to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Minimum size of 44 by 180 dp, growing when the count label is longer.
        Button(
            onClick = {
                firebaseAnalytics.trackFilterSearch(filterType)
                onClickSearchResult()
            },
            modifier = modifier
                .heightIn(min = 44.dp)
                .widthIn(min = 180.dp)
                .wrapContentWidth(),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor.Main, contentColor = BaseColor.White)
        ) {
            Text(text = totalCount)
        }
    }
}

/**
 * Loading version of the bottom bar with the same padding and layout. Its reset text has no click
 * handler, and its button does nothing.
 */
@Composable
fun DisabledFilterActionButtons(modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.reset),
            color = GrayColor.Light,
            fontSize = 13.sp,
            textDecoration = TextDecoration.Underline
        )
        Spacer(modifier = Modifier.weight(1f))
        // Fixed at 44 by 180 dp, the live button's minimum size, so the spinner takes the same
        // space as a short count label.
        Button(
            onClick = {},
            modifier = modifier
                .height(44.dp)
                .width(180.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor.Main, contentColor = BaseColor.White)
        ) {
            // The spinner takes the count label's place while loading.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = BaseColor.White, strokeWidth = 2.dp)
        }
    }
}

/**
 * Current-location section at the top of the destination list, placed between a 12 dp spacer and
 * an 8 dp spacer.
 */
@Composable
fun FilterItemList(
    isLocationEnabled: Boolean,
    locations: List<FacetItem>,
    uiState: SearchFilterState,
    onSelectCurrentLocation: (List<String>) -> Unit,
    onClickLocationSetting: () -> Unit
) {
    Spacer(modifier = Modifier.height(12.dp))

    // With location enabled, the row gets the facet items and whether the current location is
    // already in use. Otherwise a disabled row is shown, and tapping it runs
    // onClickLocationSetting.
    if (isLocationEnabled) {
        Container(locations, uiState.useCurrentLocation, onSelectCurrentLocation)
    } else {
        LocationDisableRow(onClickLocationSetting)
    }

    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Bold 12 sp section title taken from a string resource.
 */
@Composable
fun FilterTitleText(resId: Int) {
    Text(
        text = stringResource(resId),
        color = GrayColor.Dark,
        fontSize = 12.sp,
        style = TextStyle(fontWeight = FontWeight.Bold)
    )
}

/**
 * Picks the row kind for one facet item, indented by startPadding. Every kind is disabled while
 * isFilterLoading and forwards clicks with the currently selected filter type.
 */
@Composable
fun FilterOptionItem(
    item: FacetItem,
    selectedIds: List<String>,
    expandedIds: List<String>,
    uiState: SearchFilterState,
    onFacetItemClick: (Boolean, List<String>, SearchFilterType) -> Unit,
    startPadding: Dp = 0.dp
) {
    // Selectable leaves get a plain item. Selectable parents get an expandable item that also
    // receives the expanded and selected ids for its children. Items that are not selectable get a
    // group row.
    if (item.selectable) {
        if (item.children.isEmpty()) {
            FilterItem(
                selectedIds.contains(item.id),
                !uiState.isFilterLoading,
                item,
                onClick = { checked, names -> onFacetItemClick(checked, names, uiState.selectedFilter) },
                startPadding = startPadding
            )
        } else {
            FilterExpandableListItem(
                expandedIds,
                item,
                selectedIds,
                selectedIds.contains(item.id),
                expandedIds.contains(item.id),
                !uiState.isFilterLoading,
                onClick = { checked, names -> onFacetItemClick(checked, names, uiState.selectedFilter) },
                startPadding = startPadding
            )
        }
    } else {
        FilterGroupItem(
            selectedIds.contains(item.id),
            !uiState.isFilterLoading,
            item,
            { checked, names -> onFacetItemClick(checked, names, uiState.selectedFilter) },
            startPadding
        )
    }
}

// Placeholder shown while the filter content is loading
@Composable
fun FilterSectionSpacers(modifier: Modifier) {
    // Three tinted blocks: a short title bar of 84 by 16 dp and two full-width rows of 20 dp.
    Column(modifier = modifier.padding(24.dp)) {
        TintedIcon(modifier = modifier.width(84.dp).height(16.dp))
        // Padding of 12 dp on every side of an empty Spacer gives it a 24 dp height, so the blocks
        // are 24 dp apart.
        Spacer(modifier = Modifier.padding(12.dp))
        TintedIcon(modifier = modifier.fillMaxWidth().height(20.dp))
        Spacer(modifier = Modifier.padding(12.dp))
        TintedIcon(modifier = modifier.fillMaxWidth().height(20.dp))
    }
}
