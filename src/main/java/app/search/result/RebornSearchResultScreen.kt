/*
 * Builds the search results screen inside a modal bottom sheet that holds the sort options. Data
 * moves in a loop. Once the member's personas are loaded, FetchCurrentLocations sets the tab state
 * to Loading and then to Loaded with place names. On Loaded, the screen merges those names and the
 * comma-split destination and leisure arguments into the shared search condition. Content
 * callbacks launch tab fetches in the result view model's scope. Back presses go through
 * BottomSheetToggle, so an open sheet is closed before the screen is left.
 */
package app.search.result

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.rememberAnalytics
import com.taldato.app.ui.components.DotLoadingWithColor
import app.calendar.SortOptionsSheet
import app.calendar.SearchFilterType
import state.LoadState
import com.taldato.app.ui.features.location.LocationPermissionChecks
import com.taldato.app.ui.features.search.viewmodel.SearchSharedViewModel
import com.taldato.app.ui.features.search.result.SearchResultViewModel
import app.search.SearchState
import app.ui.navigation.LocalMember
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RebornSearchResultScreen(
    modifier: Modifier,
    includeLocations: Boolean,
    favorites: Map<String, Boolean>,
    onClickPlan: (id: String) -> Unit,
    onChangeFavorite: (id: String, checked: Boolean) -> Unit,
    onChangeBottomNavigation: (enabled: Boolean) -> Unit,
    onClickTop: () -> Unit,
    onClickSearchCondition: (position: Int) -> Unit,
    onClickSearchFilter: (index: Int, tag: String) -> Unit,
    viewModel: SearchResultViewModel = viewModel(),
    viewModelShare: SearchSharedViewModel = viewModel(),
) {

    val analytics = rememberAnalytics()
    val uiState by viewModelShare.searchStateFlow.collectAsState()
    // uiState comes from the shared view model and uiStateDetail from the result view model.
    // Because both are delegated locals, the callbacks below read their current values at the
    // moment they fire.
    val uiStateDetail by viewModel.uiState.collectAsState()
    val tabState by viewModel.tabStateFlow.collectAsState()
    val member = LocalMember.current
    // A comma-separated argument such as "b,c" becomes ["b", "c"]; a null argument gives an empty
    // list.
    val destinationList: List<String> =
        uiStateDetail.destinationArg?.let { it.split(",") } ?: emptyList()
    val leisureList: List<String> =
        uiStateDetail.leisureArg?.let { it.split(",") } ?: emptyList()
    // Read during composition, so the value reflects the latest recomposition and is handed to
    // FetchCurrentLocations as a plain Boolean.
    val locationPermission = LocationPermissionChecks.instance.hasLocationPermission(LocalContext.current)
    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition, not once.
    systemUiController.setSystemBarsColor(Color.Transparent)
    // The sheet starts hidden. This one state object is shared by the sheet layout,
    // BottomSheetToggle and ShowBottomSheet.
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Only the top corners are rounded, so the sheet sits flush with the bottom edge.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp,
    )
    // Picking a sort key first updates the shared search condition and then hides the sheet;
    // dismissing only hides it. Both hides run in the composition's scope, so they are cancelled
    // if the screen leaves composition.
    ModalBottomSheetLayout(
        sheetContent = {
            SortOptionsSheet(
                searchOptions = uiStateDetail.sortOptions,
                selectedSortKey = uiState.searchCondition.sortKey,
                onClick = { sortKey ->
                    viewModelShare.updateSortKey(sortKey = sortKey, analytics = analytics)
                    scope.launch { modalBottomSheetState.hide() }
                },
                onDismiss = {
                    scope.launch { modalBottomSheetState.hide() }
                },
            )
        },
        sheetShape = shape,
        sheetState = modalBottomSheetState,
    ) {
        // Loading shows only the dot indicator and Loaded shows only the results. For any other
        // tab state the sheet layout's body stays empty.
        if (tabState is LoadState.Loading) {
            DotLoadingWithColor()
        }
        if (tabState is LoadState.Loaded) {
            // The callbacks differ in the refresh flag they pass. Page changes forward their force
            // value, sort changes always pass false, and persona selection always passes true.
            // Every fetch runs in the view model's scope, so it continues after this composable
            // leaves composition.
            SearchResultContent(
                searchState = uiState,
                uiState = uiStateDetail,
                favorites = favorites,
                onClickPlan = onClickPlan,
                onBack = BottomSheetToggle(
                    sheetState = modalBottomSheetState,
                    scope = scope,
                    onHidden = onClickTop,
                ),
                onChangeFavorite = onChangeFavorite,
                onChangeBottomNavigation = onChangeBottomNavigation,
                onClickSearchCondition = {
                    onClickSearchCondition(uiStateDetail.currentTabIndex)
                },
                onPageChange = { page: Int, force: Boolean ->
                    viewModel.viewModelScope.launch {
                        SearchResultViewModel.launchTabFetch(
                            model = viewModel,
                            searchCondition = uiState.searchCondition,
                            isRefresh = force,
                            position = page,
                        )
                    }
                },
                onSortChange = { page: Int, _: Boolean ->
                    viewModel.viewModelScope.launch {
                        SearchResultViewModel.launchTabFetch(
                            model = viewModel,
                            searchCondition = uiState.searchCondition,
                            isRefresh = false,
                            position = page,
                        )
                    }
                },
                onItemClick = { page: Int, _: Boolean ->
                    viewModel.viewModelScope.launch {
                        // Unlike the other callbacks, this one fetches only when the page already
                        // has content and a non-empty page token.
                        FetchNextPagePlans(
                            viewModel = viewModel,
                            page = page,
                            searchCondition = uiState.searchCondition,
                        )
                    }
                },
                onPersonaSelected = { page: Int, _: Boolean ->
                    viewModel.viewModelScope.launch {
                        SearchResultViewModel.launchTabFetch(
                            model = viewModel,
                            searchCondition = uiState.searchCondition,
                            isRefresh = true,
                            position = page,
                        )
                    }
                },
                onSearch = { index, key, _ ->
                    onClickSearchFilter(
                        index,
                        key,
                    )
                },
                onClickSort = {
                    scope.launch { ShowBottomSheet(sheetState = modalBottomSheetState) }
                },
                modifier = modifier,
            )
        }
    }
    // Keyed on Unit, so it runs once each time the screen enters composition. If personas are
    // already present, nothing is fetched. setMember runs before the fetch is launched, and
    // fetchPersonaData then runs on Dispatchers.IO.
    LaunchedEffect(Unit) {
        if (uiStateDetail.personaList.isEmpty()) {
            viewModel.setMember(member)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchPersonaData(member = member)
            }
        }
    }
    // Restarts whenever the persona list changes. An empty list does nothing; otherwise the first
    // persona's name drives the current-location lookup.
    LaunchedEffect(uiStateDetail.personaList) {
        uiStateDetail.personaList.firstOrNull()?.let {
            // The condition is read once, before launching, so the lookup uses the condition as it
            // stood when the effect ran.
            val copyCondition = uiState.searchCondition
            viewModel.viewModelScope.launch {
                FetchCurrentLocations(
                    viewModel = viewModel,
                    includeLocations = includeLocations,
                    locationPermission = locationPermission,
                    searchCondition = copyCondition,
                    personaName = it.name,
                )
            }
        }
    }

    LaunchedEffect(tabState) {
        // Copied to a local because tabState is a delegated property and cannot be smart-cast to
        // Loaded.
        val state = tabState
        if (state is LoadState.Loaded) {
            // A Loaded value of null is treated like an empty list.
            val locationNames = state.value ?: emptyList()
            // Lists are joined in order, keeping the first of any repeat, so a later load adds
            // nothing already there. Tags ["a"], destinations ["b"] and names ["c", "a"] give
            // ["a", "b", "c"].
            val tags = (uiState.searchCondition.tags + destinationList + locationNames).distinct()
            // Locations merge the same way: existing locations come first, then leisure arguments,
            // and repeats are dropped.
            val locations = (uiState.searchCondition.locations + leisureList).distinct()
            val copyCondition = uiState.searchCondition.copy(tags = tags, locations = locations)
            // The second argument is true whenever the loaded list holds at least one name, even
            // if every name was already among the tags.
            viewModelShare.updateSearchCondition(
                copyCondition,
                locationNames.isNotEmpty(),
            )
        }
    }
}


/**
 * Shows the results inside a surface padded for the status and navigation bars. It adapts the
 * parent's callbacks to SearchResultsContent's parameters and passes false as the refresh flag for
 * page, sort and item events.
 */
@Composable
fun SearchResultContent(
    searchState: SearchState,
    uiState: SearchResultUiState,
    favorites: Map<String, Boolean>,
    onClickPlan: (id: String) -> Unit,
    onBack: () -> Unit,
    onChangeFavorite: (id: String, checked: Boolean) -> Unit,
    onChangeBottomNavigation: (enabled: Boolean) -> Unit,
    onClickSearchCondition: () -> Unit,
    onPageChange: (page: Int, force: Boolean) -> Unit,
    onSortChange: (page: Int, force: Boolean) -> Unit,
    onItemClick: (page: Int, force: Boolean) -> Unit,
    onPersonaSelected: (page: Int, force: Boolean) -> Unit,
    onSearch: (index: Int, tag: String, selected: Boolean) -> Unit,
    onClickSort: () -> Unit,
    modifier: Modifier,
) {
    // Null when no sort key is set. Otherwise it is the position of the matching option name, or
    // -1 if no option matches.
    val selectedSortIndex = searchState.searchCondition.sortKey?.let { sortKey ->
        uiState.sortOptions.map { it.name }.indexOf(sortKey)
    }
    // Called on every composition of this function, so the bottom navigation is switched off again
    // each time it recomposes.
    onChangeBottomNavigation(false)
    // Back presses are always intercepted here, and onBack decides whether to hide the sheet or
    // leave.
    BackHandler(enabled = true) {
        onBack()
    }
    Surface(
        modifier = modifier.statusBarsPadding().navigationBarsPadding(),
    ) {
        // Events are remapped as they pass through. Item selection goes to onPageChange, persona
        // selection goes to onItemClick (the next-page fetch), and retry goes to onPersonaSelected
        // with true for the current tab. onContentClick opens the sort sheet for the SORT filter
        // and otherwise reports the filter's name with selected set to true.
        SearchResultsContent(
            searchState = searchState,
            uiState = uiState,
            checkedFilters = favorites,
            onQueryChange = onClickPlan,
            onBack = onBack,
            onFilterChange = onChangeFavorite,
            onClear = onClickSearchCondition,
            onPageChange = { page, _ -> onPageChange(page, false) },
            onSortSelected = { page, _ -> onSortChange(page, false) },
            onItemSelected = { page, _ -> onPageChange(page, false) },
            onPersonaSelected = { page, _ -> onItemClick(page, false) },
            onContentClick = { index, _, filter ->
                if (filter == SearchFilterType.SORT) onClickSort() else onSearch(index, filter.name, true)
            },
            onRetry = { onPersonaSelected(uiState.currentTabIndex, true) },
            modifier = modifier,
        )
    }
}
