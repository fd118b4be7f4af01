/*
 * Backs a search filter screen that edits one filter type at a time (destination, category or
 * date), keeping an observable SearchFilterState for the UI and a separate committed
 * SearchCondition used for requests. fetchFilterAndTotalCount loads facets for the chosen type,
 * rebuilds the location or leisure trees, derives the UI condition, syncs it into the committed
 * condition and requests a plan count. setCheckedFilterItems runs the same chain on every check
 * toggle: merge the selection, rebuild the UI condition, sync, then recount. Each step reads what
 * the step before it wrote into filterState or searchCondition, so the order of these calls
 * matters.
 */
package com.taldato.app.ui.features.search.filter

import android.app.Application
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.ui.features.location.LocationPermissionChecks
import com.taldato.app.ui.features.top.LocationUiState
import com.taldato.app.ui.features.top.TopLocationState
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerException
import condition.SearchCondition
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filter.FacetedNavigationV2All
import app.filter.SearchFilterState
import app.data.source.LocationProvider
import request.FacetedNavigationQuery
import request.FreeWordPlanCountRequest
import app.calendar.SearchFilterType
import app.ranking.FilterFallback
import app.ranking.FilterFlow
import usecase.FilterQuery
import usecase.FilterSummaryUseCase
import app.ranking.FreeWordPlanCountFlow
import app.ranking.FreeWordPlanCountSuspendFunction

/**
 * Facet data comes from getFilterUseCase, plan counts from getFreeWordPlanCountUseCase and the
 * device location from locationRepository; application is used only for the permission checks.
 */
class SearchFilterViewModel(
    private val getFilterUseCase: FilterQuery,
    private val getFreeWordPlanCountUseCase: FilterSummaryUseCase,
    private val locationRepository: LocationProvider,
    private val application: Application,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Persona from navigation arguments, defaulting to 1 when absent; it is sent with every facet
     * and count request alongside the condition's own persona.
     */
    private val selectedPersona: Int =
        savedStateHandle["selectedPersona"] ?: 1

    /**
     * Committed condition used for requests. It is replaced, never mutated: by
     * fetchFilterAndTotalCount, clearFilter and syncSearchCondition.
     */
    private var searchCondition = SearchCondition()

    /**
     * Single source of UI state; every change goes through update so concurrent coroutine writes
     * copy the latest value.
     */
    private val filterState = MutableStateFlow(SearchFilterState())
    val state: StateFlow<SearchFilterState> = filterState

    private val mutableLocationUiState = MutableStateFlow(LocationUiState())

    /**
     * Each location from the provider is copied into the current LocationUiState.
     * SharingStarted.Eagerly starts collection at construction, so value already holds the latest
     * location when fetchFilterAndTotalCount falls back to it.
     */
    val locationUiState = locationRepository.observeLocation().transform { location ->
        emit(mutableLocationUiState.value.copy(currentLocation = location))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableLocationUiState.value,
    )

    init {
        // The saved filter is an enum name; valueOf throws IllegalArgumentException if the string
        // matches no SearchFilterType constant.
        val searchFilter: String? = savedStateHandle["selectedFilter"]
        val filterType = if (searchFilter == null) {
            SearchFilterType.DESTINATION
        } else {
            SearchFilterType.valueOf(searchFilter)
        }

        filterState.update {
            it.copy(selectedFilter = filterType)
        }
        // Permission state is only checked for the destination filter, the one whose facets can
        // include current-location entries.
        if (filterType == SearchFilterType.DESTINATION) {
            updateLocationPermission()
        }
    }

    /**
     * Merges a toggle into the selection already in the UI condition and returns a new list; the
     * state itself is not written here.
     */
    private fun computeCheckedItems(
        stateFlow: MutableStateFlow<SearchFilterState>,
        searchFilter: SearchFilterType,
        isChecked: Boolean,
        checkedFilterItemName: List<String>
    ): List<String> {
        val filterItems = when (searchFilter) {
            SearchFilterType.DESTINATION -> stateFlow.value.uiSearchCondition.destinationIds
            SearchFilterType.CATEGORY -> stateFlow.value.uiSearchCondition.categoryIds
            // Date is stored as a LocalDate but handled as a one-item string list so that every
            // filter type shares the same list logic.
            SearchFilterType.DATE -> stateFlow.value.uiSearchCondition.date?.let { listOf(it.toString()) } ?: emptyList()
            else -> emptyList()
        }.toMutableList()

        // For list filters, checking adds only the names not already present and unchecking
        // removes them. Example: existing [a, b], checked [b, c] gives [a, b, c]; unchecking [a]
        // from [a, b] gives [b].
        if (searchFilter != SearchFilterType.DATE) {
            if (isChecked) {
                checkedFilterItemName.forEach { itemName ->
                    if (!filterItems.contains(itemName)) {
                        filterItems.add(itemName)
                    }
                }
            } else {
                checkedFilterItemName.forEach { itemName ->
                    if (filterItems.contains(itemName)) {
                        filterItems.remove(itemName)
                    }
                }
            }
        } else {
            // Date is single-choice: the first checked name replaces any previous date, and an
            // empty list leaves the current date untouched.
            if (checkedFilterItemName.isNotEmpty()) {
                filterItems.clear()
                filterItems.add(checkedFilterItemName[0])
            }
        }
        return filterItems
    }

    /**
     * フィルタリング結果の取得と総件数の取得
     *
     * @param searchFilter フィルタのタイプ
     * @param requestSearchCondition フィルタリングの検索条件（選択されたフィルタ項目）
     */
    fun fetchFilterAndTotalCount(
        searchFilter: SearchFilterType,
        requestSearchCondition: SearchCondition,
        isCurrentLocationSelected: Boolean,
        location: Location?
    ): Unit = with(filterState) {

        // Facets are emptied and loading is flagged before the request, so the screen never shows
        // the previous filter's facets while the new ones load.
        update {
            it.copy(
                isSelectedCurrentLocation = isCurrentLocationSelected,
                facetedNavigationV2All = FacetedNavigationV2All(
                    highlights = emptyList(),
                    popularLocations = emptyList(),
                    popularLeisures = emptyList(),
                    allLocations = emptyList(),
                    allLeisures = emptyList(),
                    currentLocations = emptyList()
                ),
                isFilterLoading = true
            )
        }

        // Rebuilds the committed condition from the caller's one; an explicit location wins,
        // otherwise the last location observed by locationUiState, which may still be null.
        searchCondition = SearchCondition(
            requestSearchCondition.freeWord,
            requestSearchCondition.persona,
            requestSearchCondition.destinationIds,
            requestSearchCondition.categoryIds,
            requestSearchCondition.date,
            requestSearchCondition.languageCode,
            location ?: locationUiState.value.currentLocation
        )

        viewModelScope.launch {

            // Snapshot taken before any suspension, so the query reflects the condition as it was
            // at launch even if another call reassigns searchCondition meanwhile.
            val condition = searchCondition

            // 対象のフィルタ自身の条件は除外してフィルタ一覧を問い合わせる
            val query = when (searchFilter) {
                // Each branch blanks its own selection (destinations, categories or date) and
                // names the facet groups to return in the last argument; the fallback branch sends
                // every selection and asks for all groups.
                SearchFilterType.DESTINATION ->
                    FacetedNavigationQuery(
                        condition.freeWord ?: "",
                        selectedPersona,
                        condition.persona,
                        null,
                        condition.categoryIds,
                        condition.date?.toString(),
                        condition.location?.latitude,
                        condition.location?.longitude,
                        "currentLocations,popularLocations,allLocations"
                    )

                SearchFilterType.CATEGORY ->
                    FacetedNavigationQuery(
                        condition.freeWord ?: "",
                        selectedPersona,
                        condition.persona,
                        condition.destinationIds,
                        null,
                        condition.date?.toString(),
                        condition.location?.latitude,
                        condition.location?.longitude,
                        "popularLeisures,allLeisures"
                    )

                SearchFilterType.DATE ->
                    FacetedNavigationQuery(
                        condition.freeWord ?: "",
                        selectedPersona,
                        condition.persona,
                        condition.destinationIds,
                        condition.categoryIds,
                        null,
                        condition.location?.latitude,
                        condition.location?.longitude,
                        ""
                    )

                else ->
                    FacetedNavigationQuery(
                        condition.freeWord ?: "",
                        selectedPersona,
                        condition.persona,
                        condition.destinationIds,
                        condition.categoryIds,
                        condition.date?.toString(),
                        condition.location?.latitude,
                        condition.location?.longitude,
                        "highlights,popularLocations,popularLeisures,allLocations,allLeisures,currentLocations"
                    )
            }

            // フィルタ一覧の取得
            withContext(Dispatchers.IO) {
                // Runs the facet request on the IO dispatcher and takes only its first emission;
                // firstOrNull gives null if the flow ends empty, and then the run block below,
                // including the tree rebuild, is skipped.
                FilterFlow(getFilterUseCase.repository.getFacetedNavigationV2(query), getFilterUseCase)
                    .catch(FilterFallback())
                    .firstOrNull()
            }?.run {
                    when (searchFilter) {
                        SearchFilterType.DESTINATION -> {
                            // Each facet in allLocations is expanded through
                            // MapFilterId.dynamicRebuildIntoParentChildTree and all the results
                            // are flattened into one list of location trees.
                            val rebuiltLocations = buildList {
                                this@run.allLocations.forEach { item ->
                                    addAll(MapFilterId.dynamicRebuildIntoParentChildTree(item))
                                }
                            }
                            // Facets and rebuilt trees are stored together before the selection is
                            // recomputed, because buildSearchCondition and syncSearchCondition
                            // read both from filterState.
                            update { state ->
                                state.copy(
                                    facetedNavigationV2All = this@run,
                                    trees = state.trees.copy(locations = rebuiltLocations),
                                    isFilterLoading = false
                                )
                            }
                        }

                        // Same rebuild as for destinations, but over allLeisures, and stored as
                        // the leisure trees.
                        SearchFilterType.CATEGORY -> {
                            // ツリーを再構築する必要のあるカテゴリ
                            val rebuiltCategories = buildList {
                                this@run.allLeisures.forEach { item ->
                                    addAll(MapFilterId.dynamicRebuildIntoParentChildTree(item))
                                }
                            }
                            update { state ->
                                state.copy(
                                    facetedNavigationV2All = this@run,
                                    trees = state.trees.copy(leisures = rebuiltCategories),
                                    isFilterLoading = false
                                )
                            }
                        }

                        else -> {
                            // Date and other types need no tree, so only the facets are stored and
                            // loading ends.
                            update { state ->
                                state.copy(facetedNavigationV2All = this@run, isFilterLoading = false)
                            }
                        }
                    }
                }

            // 選択済みの場合は選択状態を制御するために、選択済みのアイテムIDを取得する
            val selectedCheckedFilterName = when (searchFilter) {
                SearchFilterType.DESTINATION -> {
                    searchCondition.destinationIds
                }

                SearchFilterType.CATEGORY -> {
                    searchCondition.categoryIds
                }

                SearchFilterType.DATE -> {
                    searchCondition.date?.let { listOf(it.toString()) } ?: emptyList()
                }

                else -> {
                    emptyList()
                }
            }

            // isChecked is passed as true so the committed IDs are treated as selected when mapped
            // onto the new trees and popular lists.
            val uiSearchCondition = buildSearchCondition (
                searchCondition,
                filterState,
                selectedCheckedFilterName,
                true,
                searchFilter
            )
            // Must come before syncSearchCondition, which reads uiSearchCondition back from the
            // state.
            update {
                it.copy(uiSearchCondition = uiSearchCondition)
            }

            // Collects the names in each tree that match the selection for tmpFilterExpandParam;
            // toSet().toList() drops duplicates while keeping first-seen order, since Kotlin's
            // toSet keeps insertion order.
            if (searchFilter == SearchFilterType.DESTINATION) {
                update { state ->
                    state.copy(tmpFilterExpandParam = state.tmpFilterExpandParam.copy(
                        destinationIds = state.trees.locations.flatMap { locationTree ->
                            MapFilterId.pickCheckedNames(locationTree, selectedCheckedFilterName)
                        }.toSet().toList()
                    ))
                }
            } else if (searchFilter == SearchFilterType.CATEGORY) {
                update { state ->
                    state.copy(tmpFilterExpandParam = state.tmpFilterExpandParam.copy(
                        categoryIds = state.trees.leisures.flatMap { leisureTree ->
                            MapFilterId.pickCheckedNames(leisureTree, selectedCheckedFilterName)
                        }.toSet().toList()
                    ))
                }
            }

            // Syncs the UI selection back into searchCondition before counting, so the count below
            // uses the pruned condition.
            syncSearchCondition(searchFilter, true)
            fetchTotalCount(selectedPersona, searchCondition)
        }
    }

    /**
     * フィルタリング適用後の総件数を取得
     *
     * @param searchCondition フィルタリングの検索条件（選択されたフィルタ項目）
     */
    private fun fetchTotalCount(persona: Int, searchCondition: SearchCondition) {
        // Flag is set synchronously so the UI shows count loading before the coroutine starts.
        filterState.update { it.copy(isFilterCountLoading = true) }

        viewModelScope.launch {
            // The count request carries the committed selections and languageCode but no location,
            // and asks only for the totalCount field.
            val request = FreeWordPlanCountRequest(
                searchCondition.freeWord,
                persona,
                searchCondition.persona,
                searchCondition.destinationIds,
                searchCondition.categoryIds,
                searchCondition.date?.toString(),
                searchCondition.languageCode,
                null,
                "totalCount"
            )
            // A failure is first passed to FreeWordPlanCountSuspendFunction, then to the second
            // catch.
            val totalCount = FreeWordPlanCountFlow(
                getFreeWordPlanCountUseCase.repository.listPlansByFreeword(request)
            ).catch(FreeWordPlanCountSuspendFunction())
                .catch {
                    when (it) {
                        is ClientException -> {
                            UUID.randomUUID().mostSignificantBits
                        }

                        is ServerException -> {
                            UUID.randomUUID().mostSignificantBits
                        }

                        else -> {
                            UUID.randomUUID().mostSignificantBits
                        }
                    }
                }.firstOrNull()
            // filteredCount takes whatever firstOrNull returned, which is null when the flow
            // finished without emitting.
            filterState.update { state ->
                state.copy(
                    filteredCount = totalCount,
                    isFilterCountLoading = false
                )
            }
        }
    }

    /**
     * 選択されたフィルタ項目を変更した際の処理
     *
     * @param isChecked 選択されたか否かに対応するboolean
     * @param checkedFilterItemName 選択されたフィルタ項目のID
     * @param searchFilter フィルタのタイプ
     */
    fun setCheckedFilterItems(
        isChecked: Boolean,
        checkedFilterItemName: List<String>,
        searchFilter: SearchFilterType
    ) {
        // 元々の選択項目に選択したフィルタ項目を追加、または選択を外した項目を削除する
        val filterItems = computeCheckedItems(filterState, searchFilter, isChecked, checkedFilterItemName)

        // フィルタ項目が変更されることによって変化した検索条件を計算、適用する
        val uiSearchCondition = buildSearchCondition(
            searchCondition,
            filterState,
            filterItems,
            isChecked,
            searchFilter
        )
        // Current location counts as selected only when every current-location name from the
        // facets is among the checked items.
        if (searchFilter == SearchFilterType.DESTINATION) {
            // containsAll on an empty list is true, so with no current locations in the facets the
            // flag stays false.
            val isCurrentLocationSelected =
                filterState.value.facetedNavigationV2All.currentLocations.map { it.name }
                    .let { names -> names.isNotEmpty() && filterItems.containsAll(names) }
            // Both UI fields are set in one update so observers never see the selection and the
            // current-location flag disagree.
            filterState.update {
                it.copy(uiSearchCondition = uiSearchCondition, isSelectedCurrentLocation = isCurrentLocationSelected)
            }
        } else {
            filterState.update {
                it.copy(uiSearchCondition = uiSearchCondition)
            }
        }

        // Runs after the UI update because it reads the new uiSearchCondition; recounting
        // afterwards uses the synced result.
        syncSearchCondition(searchFilter, isChecked)

        fetchTotalCount(selectedPersona, searchCondition)
    }

    /**
     * 選択したフィルタ項目の選択状態をクリアし、対応するフィルタ項目の選択をリセットする
     */
    fun clearFilter(searchFilter: SearchFilterType) {
        // Clears the selection in both the committed and UI conditions together so the next sync
        // or fetch starts empty. No count is requested here.
        when (searchFilter) {
            SearchFilterType.DESTINATION -> {
                searchCondition =
                    searchCondition.copy(destinationIds = emptyList())
                // Clearing destinations also clears the current-location flag, because that flag
                // derives from the destination selection.
                filterState.update {
                    it.copy(
                        uiSearchCondition =
                        it.uiSearchCondition.copy(
                            destinationIds = emptyList()
                        ),
                        isSelectedCurrentLocation = false
                    )
                }
            }

            SearchFilterType.CATEGORY -> {
                searchCondition = searchCondition.copy(categoryIds = emptyList())
                filterState.update {
                    it.copy(
                        uiSearchCondition =
                        it.uiSearchCondition.copy(categoryIds = emptyList())
                    )
                }
            }

            SearchFilterType.DATE -> {
                searchCondition = searchCondition.copy(date = null)
                filterState.update {
                    it.copy(
                        uiSearchCondition =
                        it.uiSearchCondition.copy(date = null)
                    )
                }
            }

            else -> { }
        }
    }

    /**
     * フィルタリングの検索条件を変更(再計算)する
     *
     * @param searchCondition 再計算される元の検索条件
     * @param isChecked 選択されたか否かに対応するboolean
     * @param checkedFilterName 選択中のフィルタアイテムラベル
     * @param searchFilter フィルタのタイプ
     */
    private fun buildSearchCondition(
        searchCondition: SearchCondition,
        filterState: MutableStateFlow<SearchFilterState>,
        checkedFilterName: List<String>,
        isChecked: Boolean,
        searchFilter: SearchFilterType,
    ): SearchCondition {
        // Reads trees and popular facets from the state, so results depend on facets already
        // loaded by fetchFilterAndTotalCount.
        val state = filterState.value

        return when (searchFilter) {
            // Destination IDs are what MapFilterId.filterTreeByChecked returns for the location
            // trees, plus any popular location whose name is checked, deduplicated. Example: tree
            // result [x, x] and checked popular y gives [x, y].
            SearchFilterType.DESTINATION ->
                searchCondition.copy(
                    destinationIds = MapFilterId
                        .filterTreeByChecked(state.trees.locations, checkedFilterName, isChecked)
                        .distinct()
                        .plus(
                            state.facetedNavigationV2All.popularLocations
                                .map { it.name }
                                .filter { checkedFilterName.contains(it) }
                        )
                        .distinct()
                )

            SearchFilterType.CATEGORY -> {
                var categoryIds = MapFilterId
                    .filterTreeByChecked(state.trees.leisures, checkedFilterName, isChecked)
                    .distinct()
                // Unlike destinations, checked popular leisures are appended only while checking;
                // on uncheck the IDs come from the tree filter alone.
                if (isChecked) {
                    categoryIds = categoryIds
                        .plus(
                            state.facetedNavigationV2All.popularLeisures
                                .map { it.name }
                                .filter { checkedFilterName.contains(it) }
                        )
                        .distinct()
                }
                searchCondition.copy(categoryIds = categoryIds)
            }

            SearchFilterType.DATE ->
                if (checkedFilterName.isNotEmpty()) {
                    // LocalDate.parse expects ISO yyyy-MM-dd, which matches LocalDate.toString
                    // used for date items; any other string throws DateTimeParseException.
                    searchCondition.copy(date = LocalDate.parse(checkedFilterName[0]))
                } else {
                    searchCondition
                }

            else -> searchCondition
        }
    }

    /**
     * 現在の位置情報の許可状態を更新する
     *
     * @return 許可状態が変化した場合は true、変化しなかった場合は false
     */
    fun updateLocationPermission(): Boolean {
        // Kept so the caller can tell whether the state changed.
        val previousState = filterState.value.locationState

        val permissionChecker = LocationPermissionChecks.Companion
        // Location not available with no app permission gives NoPermissionAppLocation; not
        // available though permission is granted gives NoPermissionDeviceLocation; otherwise
        // HasLocation.
        val currentState =
            if (!permissionChecker.isLocationAvailable(application)) {
                if (!permissionChecker.hasLocationPermission(application)) {
                    TopLocationState.NoPermissionAppLocation
                } else {
                    TopLocationState.NoPermissionDeviceLocation
                }
            } else {
                TopLocationState.HasLocation
            }

        filterState.update { it.copy(locationState = currentState) }

        return previousState != currentState
    }

    /**
     * Writes the UI selection back into searchCondition. Destination and category lists go through
     * MapFilterId.pruneTreeByChecked plus checked popular names, deduplicated; date is copied as
     * is.
     */
    private fun syncSearchCondition(
        searchFilter: SearchFilterType,
        isChecked: Boolean,
    ) {
        val state = filterState.value
        // Copying from the current committed condition keeps the fields of the other filter types
        // unchanged.
        val condition = searchCondition

        searchCondition = when (searchFilter) {
            SearchFilterType.DESTINATION -> {
                // Mutable copy of the UI list, handed to pruneTreeByChecked and also used to pick
                // popular names.
                val filterItemNames = state.uiSearchCondition.destinationIds.toMutableList()
                condition.copy(
                    destinationIds = MapFilterId
                        .pruneTreeByChecked(state.trees.locations, filterItemNames, isChecked)
                        .distinct()
                        .plus(
                            state.facetedNavigationV2All.popularLocations
                                .map { it.name }
                                .filter { filterItemNames.contains(it) }
                        )
                        .distinct()
                )
            }

            SearchFilterType.CATEGORY -> {
                // Same sync as destinations, using the leisure trees and popular leisures.
                val filterItemNames = state.uiSearchCondition.categoryIds.toMutableList()
                condition.copy(
                    categoryIds = MapFilterId
                        .pruneTreeByChecked(state.trees.leisures, filterItemNames, isChecked)
                        .distinct()
                        .plus(
                            state.facetedNavigationV2All.popularLeisures
                                .map { it.name }
                                .filter { filterItemNames.contains(it) }
                        )
                        .distinct()
                )
            }

            SearchFilterType.DATE -> {
                // Date has no tree, so the UI date, which may be null, becomes the committed date
                // directly.
                condition.copy(date = state.uiSearchCondition.date)
            }

            else -> condition
        }
    }
}
