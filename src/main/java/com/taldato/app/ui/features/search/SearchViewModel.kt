/*
 * Drives the search screen by keeping one SearchUiState in _uiState and exposing uiState, the same
 * state with currentLocation taken from the location the navigation repository observes. The
 * starting state is built from navigation arguments in SavedStateHandle. Input methods write the
 * search condition or filter, and closeInputAndRefreshAll then picks the screen mode from the
 * destination and filter before calling refreshAll. refreshAll fetches faceted navigation, asking
 * for the fields the mode needs, and fills tag tabs with empty lists. Per-tab and paged loaders
 * later fill those lists, replacing the first page and appending later ones.
 */
package com.taldato.app.ui.features.search

import android.app.Application
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.R
import com.taldato.app.data.Result
import com.taldato.app.data.source.AppRepository
import com.taldato.app.data.source.FavoritePlanRepository
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.data.source.NavigationRepository
import com.taldato.app.data.source.PlanRepository
import com.taldato.app.data.source.SpotRepository
import com.taldato.app.model.Base
import com.taldato.app.model.BasePlan
import com.taldato.app.model.BaseTag
import com.taldato.app.model.CurrentLocation
import com.taldato.app.model.ListItem
import com.taldato.app.model.PopularItem
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchFilter
import com.taldato.app.model.SearchedCondition
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.SpecialDiscountPlan
import com.taldato.app.model.SpotTag
import com.taldato.app.model.SuggestKeyword
import com.taldato.app.model.SuggestKeywordType
import com.taldato.app.model.Wakuwari
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Picks the field list for the faceted navigation request from the mode, so each mode fetches only
 * what it shows. For example, Spot asks for spotTags but not baseTags, while Result asks for
 * baseTags and specialDiscountPlanTags.
 */
fun getNavigationReadMask(inputCondition: InputCondition) = when (inputCondition) {
    // All three destination-picking modes ask for both popular lists and both the location and
    // leisure trees, which refreshAll maps into popularLocations, popularLeisures, locations and
    // leisures.
    InputCondition.DestinationFull,
    InputCondition.DestinationLeisure,
    InputCondition.DestinationLocation -> "destinationDisplayName,leisureDisplayName,popularDestinations,popularLeisures,locations,leisures"
    // Date and People send no mask; inputDate and inputPeople set these modes without calling
    // refreshAll, so a request in them comes only from a later refreshAll.
    InputCondition.Date,
    InputCondition.People -> null
    InputCondition.Wakuwari -> "destinationDisplayName,leisureDisplayName,searchFilters"
    InputCondition.SpecialDiscount -> "destinationDisplayName,leisureDisplayName,specialDiscountPlanTags,searchFilters"
    InputCondition.Spot -> "destinationDisplayName,leisureDisplayName,popularLeisures,spotTags,searchFilters"
    // Result is the only mask naming baseTags and Spot the only one naming spotTags; a field left
    // out of the mask arrives as null and is mapped to an empty list by orEmpty.
    InputCondition.Result -> "destinationDisplayName,leisureDisplayName,popularLeisures,baseTags,specialDiscountPlanTags,searchFilters"
}

/**
 * Hilt supplies the repositories and the Application. The SavedStateHandle is used only to build
 * the starting state, so its arguments are read at construction and not watched afterwards.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val navigationRepository: NavigationRepository,
    internal val planRepository: PlanRepository,
    private val appRepository: AppRepository,
    private val memberRepository: MemberRepository,
    private val favoritePlanRepository: FavoritePlanRepository,
    private val spotRepository: SpotRepository,
    private val application: Application,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The writable state that every method updates. Its currentLocation is set once in createState
     * and never updated here, so code that needs the live location reads uiState instead. It is
     * internal so that extension functions and collectors in this module can update it.
     */
    internal val _uiState: MutableStateFlow<SearchUiState> =
        MutableStateFlow(createState(savedStateHandle))

    // Merges the internal state with the latest observed current location
    val uiState: StateFlow<SearchUiState> =
        combine(_uiState, navigationRepository.observeCurrentLocation()) { state, currentLocation ->
            copyUiStateLocation(state, currentLocation)
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                createState(savedStateHandle)
            )

    /**
     * Login status is watched from creation until viewModelScope is cancelled. Each emission goes
     * to a collector that holds this view model.
     */
    init {
        viewModelScope.launch {
            memberRepository.observeLoginStatus()
                .collect(LoginStatusCollector(this@SearchViewModel))
        }
    }

    /**
     * Holds the running refreshAll coroutine. It is kept only so that the next refreshAll can
     * cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * Sets isLoading and clears any error, then in a new coroutine loads the searched-condition
     * history and the faceted navigation for the current condition, mode and filter, and maps the
     * answer into the state in one update. On failure isLoading stays true, and only a
     * Result.Error produces a message.
     */
    fun refreshAll() {
        _uiState.update { uiState ->
            uiState.copy(
                isLoading = true,
                errorMessage = null
            )
        }
        // The latest conditions win: a load still under way for earlier ones is stopped, so its
        // answer can't land after this one's.
        refreshJob?.cancel()
        // The job belongs to viewModelScope, so clearing the view model cancels it as well.
        refreshJob = viewModelScope.launch {
            // MutableStateFlow.update may run its lambda more than once when writes race, and
            // getSearchedConditions is called inside it each time.
            _uiState.update { uiState ->
                uiState.copy(
                    searchedConditions = appRepository.getSearchedConditions()
                )
            }

            // Latitude and longitude come from the combined uiState, which carries the observed
            // location. The search fields come from _uiState and are read after the history update
            // above. The counts of 12 set how many popular destinations and leisures come back.
            val result = navigationRepository.getFacetedNavigation(
                latitude = uiState.value.currentLocation.latitude,
                longitude = uiState.value.currentLocation.longitude,
                destination = _uiState.value.searchCondition.destination,
                leisure = _uiState.value.searchCondition.leisure,
                date = _uiState.value.searchCondition.experienceDate,
                adultQuantity = _uiState.value.searchCondition.adultQuantity,
                childQuantity = _uiState.value.searchCondition.childQuantity,
                minimumAge = _uiState.value.searchCondition.minimumAge,
                popularDestinationsCount = 12,
                popularLeisuresCount = 12,
                filters = getBaseFilters(_uiState.value.selectedFilter),
                readMask = getNavigationReadMask(_uiState.value.inputCondition)
            )

            // A non-success result ends the job here. A Result.Error sets the 400 or 500 message
            // through handleError, and any other result leaves the state untouched.
            if (result !is Result.Success) {
                if (result is Result.Error) {
                    handleError(result)
                }
                return@launch
            }

            // The whole response is applied in a single update, so observers see the new lists and
            // isLoading = false at the same moment.
            _uiState.update { uiState ->
                if (uiState.inputCondition.isSearchResultCondition()) {
                    val searchedCondition = SearchedCondition(
                        searchCondition = uiState.searchCondition,
                        destinationName = result.data.destinationDisplayName,
                        leisureName = result.data.leisureDisplayName
                    )
                    appRepository.saveSearchedCondition(searchedCondition)
                }
                // Tags arrive with empty bases or spots and a null token. refreshBasePlans and
                // refreshSpots load a tab only while its list is empty, so each tag is filled on
                // its first call after a refresh. The leisure and location trees are copied three
                // levels deep, and level-2 items get no children. Filters for which
                // SearchFilter.create returns null are dropped.
                uiState.copy(
                    searchCondition = uiState.searchCondition,
                    destinationDisplayName = result.data.destinationDisplayName,
                    leisureName = result.data.leisureDisplayName,
                    isLoading = false,
                    baseTags = result.data.baseTags.orEmpty().map { baseTag ->
                        BaseTag(
                            tagId = baseTag.name,
                            title = baseTag.displayName,
                            bases = emptyList(),
                            nextPageToken = null
                        )
                    },
                    spotTags = result.data.spotTags.orEmpty().map { spotTag ->
                        SpotTag(spotTag.name, spotTag.displayName, emptyList(), null)
                    },
                    popularLeisures = result.data.popularLeisures.orEmpty().map { popular ->
                        PopularItem(
                            id = popular.name,
                            name = popular.displayName,
                            imageUrl = popular.imageUrl
                        )
                    },
                    popularLocations = result.data.popularDestinations.orEmpty().map { popular ->
                        PopularItem(
                            id = popular.name,
                            name = popular.displayName,
                            imageUrl = popular.imageUrl
                        )
                    },
                    leisures = result.data.leisures.orEmpty().map { level0 ->
                        ListItem(
                            id = level0.name,
                            name = level0.displayName,
                            hitsCount = level0.count,
                            childItems = level0.children.map { level1 ->
                                ListItem(
                                    id = level1.name,
                                    name = level1.displayName,
                                    hitsCount = level1.count,
                                    childItems = level1.children.map { level2 ->
                                        ListItem(
                                            id = level2.name,
                                            name = level2.displayName,
                                            hitsCount = level2.count,
                                            childItems = emptyList()
                                        )
                                    }
                                )
                            }
                        )
                    },
                    locations = result.data.locations.orEmpty().map { level0 ->
                        ListItem(
                            id = level0.name,
                            name = level0.displayName,
                            hitsCount = level0.count,
                            childItems = level0.children.map { level1 ->
                                ListItem(
                                    id = level1.name,
                                    name = level1.displayName,
                                    hitsCount = level1.count,
                                    childItems = level1.children.map { level2 ->
                                        ListItem(
                                            id = level2.name,
                                            name = level2.displayName,
                                            hitsCount = level2.count,
                                            childItems = emptyList()
                                        )
                                    }
                                )
                            }
                        )
                    },
                    searchFilters = result.data.searchFilters.orEmpty().mapNotNull { filter ->
                        SearchFilter.create(filter)
                    }
                )
            }
        }
    }

    /**
     * Only ever sets the tutorial flag to true; nothing in this class turns it back off.
     */
    fun onSpecialDiscountDisplayed() {
        _uiState.update {
            it.copy(displaySearchFilterTutorial = true)
        }
    }

    /**
     * Works as a toggle. Tapping the filter that is already selected clears it, and any other
     * filter replaces the selection. For example, with GotoCoupon selected, tapping GotoCoupon
     * again leaves no filter. The mode is then recomputed from the new filter and everything
     * reloads.
     */
    fun onClickSearchFilter(filter: SearchFilter) {
        _uiState.update {
            it.copy(selectedFilter = if (isResetFilter(filter)) null else filter)
        }
        closeInputAndRefreshAll()
    }

    /**
     * Runs inside the update lambda above, so it compares against the selection before the change.
     * With no filter selected the left side is null, so a filter with a non-null id counts as a
     * new selection.
     */
    private fun isResetFilter(filter: SearchFilter): Boolean {
        return uiState.value.selectedFilter?.id == filter.id
    }

    /**
     * Maps a ClientException to the 400 message and any other exception to the 500 message. Only
     * errorMessage is set; isLoading, isLoadingMore and isTagLoading are left as they were.
     */
    internal fun handleError(result: Result.Error) {
        val errorMessage = when (result.exception) {
            is ClientException -> ErrorMessage.of(R.string.error_message_400)
            else -> ErrorMessage.of(R.string.error_message_500)
        }
        _uiState.update {
            it.copy(errorMessage = errorMessage)
        }
    }

    /**
     * Stores the new page and offset and derives visibility from the previous pair through
     * isPopularItemListShown. Example: the previous state was page 0, offset 1, and the new one is
     * page 0, offset 3; the list is hidden.
     */
    fun showPopularItemList(page: Int, offset: Int) {
        _uiState.update { uiState ->
            uiState.copy(
                isShowPopularItemList = isPopularItemListShown(
                    uiState.isShowPopularItemList, uiState.showPopularItemPage, uiState.showPopularItemOffset, page, offset
                ),
                showPopularItemPage = page,
                showPopularItemOffset = offset
            )
        }
    }

    /**
     * Loads a base tag's first page only when that tag has no bases yet, so calls for a tab that
     * is already filled do nothing. If the server returns zero bases the list stays empty, and the
     * next call loads again. tagPosition must index baseTags, or the lookup throws
     * IndexOutOfBoundsException before anything launches.
     */
    fun refreshBasePlans(tagPosition: Int) {
        if (uiState.value.baseTags[tagPosition].bases.isEmpty()) {
            _uiState.update { uiState ->
                uiState.copy(isTagLoading = true)
            }
            viewModelScope.launch {
                // The first page uses a null token and a size of 20. Its bases replace the tag's
                // list, while loadNextPlans appends. On the first tab the special discount plans
                // are loaded alongside (LoadBasePlans.kt).
                loadBasePlans(this, tagPosition)
            }
        }
    }

    /**
     * Calling async and then await at once runs fetchSpecialDiscountPlans in a child coroutine and
     * waits for it. The local named deferred therefore holds the finished Result, not a Deferred.
     */
    fun refreshSpecialDiscount() {
        viewModelScope.launch {
            val deferred = async {
                fetchSpecialDiscountPlans()
            }.await()
            when (deferred) {
                is Result.Success -> {
                    // Success replaces specialDiscount as a whole, so any pages appended by
                    // loadNextSpecialDiscount are dropped and the list restarts from the first
                    // page.
                    _uiState.update {
                        it.copy(specialDiscount = deferred.data)
                    }
                }
                is Result.Error -> {
                    // The failure is both logged and shown to the user as the 400 or 500 message.
                    Log.e(TAG, "Loading error", deferred.exception)
                    handleError(deferred)
                }
            }
        }
    }

    /**
     * Works like refreshSpecialDiscount for wakuwari plans. The first page from
     * wakuwariPlansDiffered replaces wakuwari, which drops pages added by loadNextWakuwariPlans.
     */
    fun refreshWakuwari() {
        viewModelScope.launch {
            val deferred = async {
                wakuwariPlansDiffered()
            }.await()
            when (deferred) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(wakuwari = deferred.data)
                    }
                }
                is Result.Error -> {
                    Log.e(TAG, "Loading error", deferred.exception)
                    handleError(deferred)
                }
            }
        }
    }

    /**
     * Fetches the page after nextPageToken for one base tag, 20 plans per page like the first, and
     * appends it to that tag's bases. isLoadingMore is set before the launch and cleared on
     * success and on error.
     */
    fun loadNextPlans(tagPosition: Int, nextPageToken: String) {
        _uiState.update { uiState ->
            uiState.copy(isLoadingMore = true)
        }
        viewModelScope.launch {
            // Every argument is read from uiState when the coroutine runs, not when the method is
            // called. The tagId of the tag at tagPosition selects which tag's plans come back.
            val result = planRepository.getBasePlans(
                uiState.value.currentLocation.latitude,
                uiState.value.currentLocation.longitude,
                uiState.value.searchCondition.destination,
                uiState.value.searchCondition.leisure,
                uiState.value.searchCondition.experienceDate,
                uiState.value.searchCondition.adultQuantity,
                uiState.value.searchCondition.childQuantity,
                uiState.value.searchCondition.minimumAge,
                uiState.value.baseTags[tagPosition].tagId,
                getBaseFilters(uiState.value.selectedFilter),
                20,
                nextPageToken
            )
            // Both outcomes go through one update, so isLoadingMore is cleared whichever way the
            // request ends.
            _uiState.update { uiState ->
                when (result) {
                    is Result.Success -> {
                        uiState.copy(
                            baseTags = uiState.baseTags.mapIndexed { index, tag ->
                                if (index == tagPosition) {
                                    // Example: a tag holding 20 bases receives a page of 20 and
                                    // ends with 40. Its token becomes the one from this response.
                                    BaseTag(
                                        tagId = tag.tagId,
                                        title = tag.title,
                                        bases = tag.bases + result.data.bases,
                                        nextPageToken = result.data.nextPageToken,
                                    )
                                } else {
                                    tag
                                }
                            },
                            isLoadingMore = false
                        )
                    }
                    is Result.Error -> {
                        // Failures here are only logged. Unlike the special discount and wakuwari
                        // pagers, this path sets no errorMessage.
                        Log.e(
                            TAG,
                            "Next page loading error: tagPosition: $tagPosition, nextPageToken: $nextPageToken",
                            result.exception
                        )
                        uiState.copy(isLoadingMore = false)
                    }
                }
            }
        }
    }

    /**
     * Appends the next special discount page, 10 plans at a time, to the current list. Unlike
     * loadNextPlans it sets no loading flag.
     */
    fun loadNextSpecialDiscount(nextPageToken: String) {
        viewModelScope.launch {
            // minimumAge is sent here but not in the wakuwari requests, which take one argument
            // fewer.
            val result = planRepository.getSpecialDiscountPlans(
                uiState.value.currentLocation.latitude,
                uiState.value.currentLocation.longitude,
                uiState.value.searchCondition.destination,
                uiState.value.searchCondition.leisure,
                uiState.value.searchCondition.experienceDate,
                uiState.value.searchCondition.adultQuantity,
                uiState.value.searchCondition.childQuantity,
                uiState.value.searchCondition.minimumAge,
                10,
                nextPageToken
            )
            when (result) {
                is Result.Success -> {
                    // Example: 10 plans already shown plus 10 returned gives 20. nextPageToken is
                    // replaced by the one in this response.
                    _uiState.update { uiState ->
                        uiState.copy(
                            specialDiscount = SpecialDiscount(
                                plans = uiState.specialDiscount.plans + result.data.plans,
                                nextPageToken = result.data.nextPageToken
                            )
                        )
                    }
                }
                is Result.Error -> {
                    Log.e(
                        TAG,
                        "Next page loading error: nextPageToken: $nextPageToken",
                        result.exception
                    )
                    handleError(result)
                }
            }
        }
    }

    /**
     * Appends the next wakuwari page, 10 plans at a time. The condition is sent without
     * minimumAge, and a failure shows the 400 or 500 message.
     */
    fun loadNextWakuwariPlans(nextPageToken: String) {
        viewModelScope.launch {
            val result = planRepository.getWakuwariPlans(
                uiState.value.currentLocation.latitude,
                uiState.value.currentLocation.longitude,
                uiState.value.searchCondition.destination,
                uiState.value.searchCondition.leisure,
                uiState.value.searchCondition.experienceDate,
                uiState.value.searchCondition.adultQuantity,
                uiState.value.searchCondition.childQuantity,
                10,
                nextPageToken
            )
            when (result) {
                is Result.Success -> {
                    // Plans are concatenated onto the current list and the token is replaced, the
                    // same way as in loadNextSpecialDiscount.
                    _uiState.update { uiState ->
                        uiState.copy(
                            wakuwari = Wakuwari(
                                plans = uiState.wakuwari.plans + result.data.plans,
                                nextPageToken = result.data.nextPageToken
                            )
                        )
                    }
                }
                is Result.Error -> {
                    Log.e(
                        TAG,
                        "Next page loading error: nextPageToken: $nextPageToken",
                        result.exception
                    )
                    handleError(result)
                }
            }
        }
    }

    /**
     * Loads spots for a spot tag only while that tag has no spots, and sends only the destination
     * from the condition. getSpots returns a Flow, so every emission is passed to the collector
     * rather than a single result being handled.
     */
    fun refreshSpots(tagPosition: Int) {
        if (uiState.value.spotTags[tagPosition].spots.isEmpty()) {
            _uiState.update { uiState ->
                uiState.copy(isTagLoading = true)
            }
            viewModelScope.launch {
                // catch only handles exceptions thrown upstream of it. After it runs the flow
                // completes normally, so the failure is not rethrown into viewModelScope.
                spotRepository.getSpots(uiState.value.searchCondition.destination)
                    .catch { e ->
                        Log.e(TAG, "Loading error", e)
                        // A failure clears the loading flag and shows the 400 or 500 message
                        // (RefreshSpotsError.kt).
                        refreshSpotsError(e)
                    }
                    // The tag keeps its id and title; its spots and token are replaced
                    // (SpotTagCollector.kt).
                    .collect(SpotTagCollector(this@SearchViewModel, tagPosition))
            }
        }
    }

    /**
     * Asks for suggestions matching the typed text. On success the suggestion list is replaced,
     * and on failure the previous suggestions stay.
     */
    fun suggestKeywords(keyword: String) {
        viewModelScope.launch {
            val result = navigationRepository.getSearchKeywords(keyword)
            _uiState.update { uiState ->
                when (result) {
                    is Result.Success -> {
                        uiState.copy(
                            suggestKeywords = result.data.keywords.mapNotNull { keyword ->
                                when (keyword.type) {
                                    ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.DESTINATION -> {
                                        // Destinations carry locationGuide as their
                                        // subDisplayName.
                                        SuggestKeyword(
                                            name = keyword.name,
                                            displayName = keyword.displayName,
                                            imageUrl = keyword.imageUrl,
                                            subDisplayName = keyword.locationGuide,
                                            type = SuggestKeywordType.Destination
                                        )
                                    }
                                    ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.LEISURE -> {
                                        // Leisure suggestions pass no subDisplayName.
                                        SuggestKeyword(
                                            name = keyword.name,
                                            displayName = keyword.displayName,
                                            imageUrl = keyword.imageUrl,
                                            type = SuggestKeywordType.Leisure
                                        )
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            }
                        )
                    }
                    is Result.Error -> {
                        Log.e(
                            TAG,
                            "Suggest keywords error. keyword: $keyword",
                            result.exception
                        )
                        // copy() with no arguments gives a state equal to the current one, and
                        // StateFlow does not emit a value equal to its current one.
                        uiState.copy()
                    }
                }
            }
        }
    }

    /**
     * Builds the starting state from navigation arguments, which are all read as strings, plus the
     * last known device location. It runs twice, once for _uiState and once as uiState's initial
     * value, and both read the same arguments. A missing number becomes null, while one that does
     * not parse throws NumberFormatException.
     */
    private fun createState(savedStateHandle: SavedStateHandle): SearchUiState {
        val currentLocation = CurrentLocation(application.applicationContext).lastCurrentLocation
        // With no argument the mode is Result. A name that matches no InputCondition constant
        // makes valueOf throw IllegalArgumentException.
        val inputCondition = InputCondition.valueOf(
            savedStateHandle.get<String>("inputCondition") ?: "Result"
        )
        val latitude = savedStateHandle.get<String>("latitude")?.toDouble()
        val longitude = savedStateHandle.get<String>("longitude")?.toDouble()
        // Example: with no "destination" argument, destinationId "42" and destinationType "city"
        // become "city:42".
        val destination = savedStateHandle.convertArgument(
            "destination",
            "destinationId",
            "destinationType"
        )
        val leisure = savedStateHandle.convertArgument(
            "leisure",
            "leisureId",
            "leisureType"
        )
        val experienceDate = savedStateHandle.get<String>("experienceDate")
        val adultQuantity = savedStateHandle.get<String>("adultQuantity")?.toInt()
        val childQuantity = savedStateHandle.get<String>("childQuantity")?.toInt()
        val minimumAge = savedStateHandle.get<String>("minimumAge")?.toInt()
        // The filter name is stored only in searchCondition; selectedFilter is not set from it
        // here.
        val filterName = savedStateHandle.get<String>("filter")
        val searchCondition = SearchCondition(
            latitude = latitude,
            longitude = longitude,
            destination = destination,
            leisure = leisure,
            experienceDate = experienceDate,
            adultQuantity = adultQuantity,
            childQuantity = childQuantity,
            minimumAge = minimumAge,
            filter = filterName,
        )
        // Only the location, condition, mode and isLoading are given. Every other field keeps
        // SearchUiState's defaults until the first refresh fills it.
        return SearchUiState(
            currentLocation = currentLocation,
            searchCondition = searchCondition,
            isLoading = true,
            inputCondition = inputCondition,
        )
    }

    /**
     * A value under the legacy key always wins. Otherwise the id and the type must both be present
     * to form "type:id", and if either one is missing the result is null.
     */
    private fun SavedStateHandle.convertArgument(
        legacyKey: String,
        idKey: String,
        typeKey: String
    ): String? {
        return get<String>(legacyKey)
            ?: run {
                val id = get<String>(idKey)
                val type = get<String>(typeKey)
                if (id != null && type != null) {
                    "$type:$id"
                } else {
                    null
                }
            }
    }

    /**
     * Replaces the bases and token of the tag at tagPosition instead of appending, and returns the
     * new list for the caller to store. An index outside the list matches no tag, so an unchanged
     * copy comes back.
     */
    internal fun updateBases(
        uiState: SearchUiState,
        bases: List<Base>,
        tagPosition: Int,
        nextPageToken: String?
    ): List<BaseTag> {
        return uiState.baseTags.mapIndexed { index, tag ->
            if (index == tagPosition) {
                BaseTag(
                    tagId = tag.tagId,
                    title = tag.title,
                    bases = bases,
                    nextPageToken = nextPageToken,
                )
            } else {
                tag
            }
        }
    }

    /**
     * Writes each plan's favorite flag into the favorite plan repository, keyed by plan code. Base
     * plans are written first, then special discount plans.
     */
    internal fun updateFavorites(
        plansInBase: List<BasePlan>,
        specialDiscountPlans: List<SpecialDiscountPlan>
    ) {
        plansInBase.forEach { basePlan ->
            favoritePlanRepository.updateCacheIfExisted(
                isFavorite = basePlan.isFavorite,
                planId = basePlan.planCode
            )
        }
        specialDiscountPlans.forEach { basePlan ->
            favoritePlanRepository.updateCacheIfExisted(
                isFavorite = basePlan.isFavorite,
                planId = basePlan.planCode
            )
        }
    }

    /**
     * Only a GotoCoupon filter becomes a request filter list, holding just its id. Any other
     * filter, or no filter, sends null.
     */
    internal fun getBaseFilters(filter: SearchFilter?): List<String>? {
        return when (filter) {
            is SearchFilter.GotoCoupon -> {
                listOf(filter.id)
            }
            else -> {
                null
            }
        }
    }

    /**
     * A destination that begins with "spot", such as "spot:7", selects the Spot mode. A null
     * destination gives false.
     */
    private fun includeSpot(name: String?): Boolean = name?.startsWith("spot") == true

    /**
     * Switches to leisure picking and reloads at once, so that the leisure lists named in that
     * mode's mask are fetched.
     */
    fun inputLeisure() {
        _uiState.update { uiState ->
            uiState.copy(inputCondition = InputCondition.DestinationLeisure)
        }
        refreshAll()
    }

    fun inputLocation() {
        _uiState.update { uiState ->
            uiState.copy(inputCondition = InputCondition.DestinationLocation)
        }
        refreshAll()
    }

    /**
     * Only the mode changes here. The Date and People masks are null, and nothing reloads until a
     * value is entered.
     */
    fun inputDate() {
        _uiState.update { uiState ->
            uiState.copy(inputCondition = InputCondition.Date)
        }
    }

    fun inputPeople() {
        _uiState.update { uiState ->
            uiState.copy(inputCondition = InputCondition.People)
        }
    }

    /**
     * Null arguments clear those fields. After storing them, the mode is recomputed and everything
     * reloads.
     */
    fun inputtedPeople(adultQuantity: Int?, childQuantity: Int?, minimumAge: Int?) {
        _uiState.update { uiState ->
            uiState.copy(
                searchCondition = uiState.searchCondition.copy(
                    adultQuantity = adultQuantity,
                    childQuantity = childQuantity,
                    minimumAge = minimumAge
                )
            )
        }
        closeInputAndRefreshAll()
    }

    /**
     * LocalDate.toString gives ISO text such as 2024-05-01; a null date clears the field.
     */
    fun inputtedExperienceDate(date: LocalDate?) {
        _uiState.update { uiState ->
            uiState.copy(
                searchCondition = uiState.searchCondition.copy(
                    experienceDate = date?.toString()
                )
            )
        }
        closeInputAndRefreshAll()
    }

    /**
     * Clears the destination and copies the observed location into the condition. It reads the
     * combined uiState because _uiState keeps only the location captured at creation.
     */
    fun inputtedCurrentLocation() {
        _uiState.update { uiState ->
            uiState.copy(
                searchCondition = uiState.searchCondition.copy(
                    destination = null,
                    latitude = this@SearchViewModel.uiState.value.currentLocation.latitude,
                    longitude = this@SearchViewModel.uiState.value.currentLocation.longitude
                )
            )
        }
        closeInputAndRefreshAll()
    }

    /**
     * Replaces the whole condition. The Result mode set here is recomputed straight away by
     * closeInputAndRefreshAll.
     */
    fun inputtedSearchCondition(searchCondition: SearchCondition) {
        _uiState.update { uiState ->
            uiState.copy(
                searchCondition = searchCondition,
                inputCondition = InputCondition.Result
            )
        }
        closeInputAndRefreshAll()
    }

    /**
     * Chooses the mode by priority: a spot destination first, then a special discount filter, then
     * a wakuwari filter, and Result otherwise. Example: destination "spot:7" with a special
     * discount filter still gives Spot. refreshAll then requests that mode's mask.
     */
    fun closeInputAndRefreshAll() {
        _uiState.update { uiState ->
            when {
                includeSpot(uiState.searchCondition.destination) -> {
                    uiState.copy(inputCondition = InputCondition.Spot)
                }
                uiState.selectedFilter?.isSpecialDiscount() == true -> {
                    uiState.copy(inputCondition = InputCondition.SpecialDiscount)
                }
                uiState.selectedFilter?.isWakuwari() == true -> {
                    uiState.copy(inputCondition = InputCondition.Wakuwari)
                }
                else -> {
                    uiState.copy(inputCondition = InputCondition.Result)
                }
            }
        }
        refreshAll()
    }

    /**
     * Only the destination changes, and the leisure and the rest of the condition stay as they
     * were.
     */
    fun inputtedDestination(destination: String) {
        _uiState.update { uiState ->
            uiState.copy(
                searchCondition = uiState.searchCondition.copy(
                    destination = destination
                )
            )
        }
        closeInputAndRefreshAll()
    }

    fun inputtedLeisure(leisure: String) {
        _uiState.update { uiState ->
            uiState.copy(
                searchCondition = uiState.searchCondition.copy(
                    leisure = leisure
                )
            )
        }
        closeInputAndRefreshAll()
    }

    /**
     * Writes the suggestion's id into leisure or destination according to its type and leaves the
     * other field as it was. The mode is then recomputed and everything reloads.
     */
    fun inputtedLeisureOrDestination(id: String, type: SuggestKeywordType) {
        _uiState.update { uiState ->
            when (type) {
                SuggestKeywordType.Leisure -> uiState.copy(
                    searchCondition = uiState.searchCondition.copy(leisure = id),
                    inputCondition = InputCondition.Result
                )
                SuggestKeywordType.Destination -> uiState.copy(
                    searchCondition = uiState.searchCondition.copy(destination = id),
                    inputCondition = InputCondition.Result
                )
            }
        }
        closeInputAndRefreshAll()
    }

    /**
     * Switches to special discount mode and selects that filter from the current searchFilters.
     * Unlike the other mode changes it does not call refreshAll.
     */
    fun loadSpecialDiscountPlans() {
        _uiState.update { uiState ->
            uiState.copy(
                inputCondition = InputCondition.SpecialDiscount,
                selectedFilter = SearchFilter.getSpecialDiscount(this@SearchViewModel.uiState.value.searchFilters)
            )
        }
    }

    companion object {
        /**
         * Log tag used for every error logged in this class.
         */
        private const val TAG = "SearchViewModel"
    }
}

/**
 * The popular list's visibility rule that Search and Top share: on the same page an offset of 0 or
 * 1 shows it, moving from offset ≤1 to >1 hides it, and any other move keeps [shown].
 */
internal fun isPopularItemListShown(shown: Boolean, lastPage: Int, lastOffset: Int, page: Int, offset: Int): Boolean =
    if (lastPage == page && offset <= 1) {
        // Example: the same page at offset 0 shows the list, whatever the previous offset was.
        true
    } else if (lastPage == page && lastOffset <= 1 && offset > 1) {
        // Example: on the same page, moving from offset 1 to offset 4 hides the list.
        false
    } else {
        // A page change, or a move between two offsets above 1, keeps the previous value. For
        // example, on the same page moving from offset 3 to 5 leaves the list as it was.
        shown
    }
