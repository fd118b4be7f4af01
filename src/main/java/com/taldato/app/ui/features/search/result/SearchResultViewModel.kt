/*
 * Holds the per-tab state of the search result screen, runs plan fetches for a tab and then logs
 * each search to Firebase Analytics. Construction copies the destination and leisure arguments
 * from the SavedStateHandle into the state and launches the sort-key coroutine. fetchTabContents
 * marks the tab as loading and calls launchTabFetch, which cancels the previous job before storing
 * the new one in fetchJob. It then waits for that job and logs a search event built from the
 * condition, the tab's cached hit count and persona, the member given to setMember and any clicked
 * suggest category.
 */
package com.taldato.app.ui.features.search.result

import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.MemberAnalytics
import app.analytics.logEvent
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.source.NavigationRepository
import app.data.source.PersonaRepository
import app.search.SearchCondition
import app.search.result.FetchPersonaCoroutine
import app.search.result.FetchPlansCoroutine
import app.search.result.FetchSortKeysCoroutine
import app.search.result.SearchResultUiState
import app.ui.section.SearchPersonaTabsUiState
import state.LoadState
import app.ranking.CurrentLocationsUseCase
import app.ranking.FreeWordPlanUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class SearchResultViewModel(
    val freeWordPlanUseCase: FreeWordPlanUseCase,
    val currentLocationsUseCase: CurrentLocationsUseCase,
    val navigationRepository: NavigationRepository,
    val personaRepository: PersonaRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Its contentMap, keyed by tab index, is what fetchTabContents flags as loading and later
     * reads for the hit count and persona.
     */
    private val _uiState = MutableStateFlow(SearchResultUiState())
    val uiState: MutableStateFlow<SearchResultUiState>
        get() = _uiState

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    /**
     * Resolved once at construction, so later changes to the handle are not seen.
     */
    private val _destinationParam: String? =
        getTypedArgument(savedStateHandle, "destination", "destinationId", "destinationType")
    val destinationParam: String? get() = _destinationParam

    private val _leisureParam: String? =
        getTypedArgument(savedStateHandle, "leisure", "leisureId", "leisureType")

    /**
     * tabStateFlow, mutableTabStateFlow and tabs all refer to this one flow, which starts in
     * LoadState.Loading.
     */
    val tabStateFlow: MutableStateFlow<LoadState<List<String>>> = MutableStateFlow(LoadState.Loading)
    val mutableTabStateFlow: MutableStateFlow<LoadState<List<String>>> get() = tabStateFlow

    val tabs: StateFlow<LoadState<List<String>>> = tabStateFlow
    private var fetchJob: Job? = null
    /**
     * Set through setMember and read only when the analytics event is built, for the member
     * parameters.
     */
    private var member: Member? = null
    /**
     * Read from saved state at construction and set to null after the next search event is logged,
     * so it is reported with at most one search.
     */
    private var clickedSuggestCategory: String? = savedStateHandle[KEY_CLICKED_SUGGEST_CATEGORY]

    /**
     * The arguments are in the state before the sort-key coroutine starts; that coroutine receives
     * this view model.
     */
    init {
        _uiState.update { state ->
            state.copy(
                destinationArg = _destinationParam,
                leisureArg = _leisureParam
            )
        }
        viewModelScope.launch(block = FetchSortKeysCoroutine(this@SearchResultViewModel))
    }

    fun setMember(member: Member?) {
        this.member = member
    }

    suspend fun fetchPersonaData(member: Member?) = FetchPersonaCoroutine(this, member)(viewModelScope)

    // Returns the value under key, or "type:id" built from the separate id and type arguments
    private fun getTypedArgument(
        savedStateHandle: SavedStateHandle,
        key: String,
        idKey: String,
        typeKey: String,
    ): String? {
        // A value under the key itself wins; otherwise both parts must be present. For example,
        // type "area" and id "12" give "area:12", and if either is missing the result is null.
        return savedStateHandle.get<String>(key)
            ?: run {
                val id: String? = savedStateHandle.get<String>(idKey)
                val type: String? = savedStateHandle.get<String>(typeKey)
                if (id != null && type != null) "$type:$id" else null
            }
    }

    fun fetchTabContents(
        tabIndex: Int,
        searchCondition: SearchCondition,
        isPullRefreshing: Boolean
    ) {
        // Only an existing entry for tabIndex is flagged as loading; without one, just
        // currentTabIndex and beforeSearchCondition change.
        _uiState.update { currentState: SearchResultUiState ->
            val newMap = currentState.contentMap.mapValues { (index, content) ->
                if (index == tabIndex) {
                    content.copy(
                        isTabLoading = true,
                        isTabPullRefreshing = isPullRefreshing
                    )
                } else {
                    content
                }
            }
            currentState.copy(
                contentMap = newMap,
                currentTabIndex = tabIndex,
                beforeSearchCondition = searchCondition
            )
        }

        viewModelScope.launch {
            // isRefresh is always false on this path, and the fetch gets the tab content just
            // flagged as loading.
            launchTabFetch(
                model = this@SearchResultViewModel,
                searchCondition = searchCondition,
                position = tabIndex,
                isRefresh = false,
            )
            // Suspends until the job now in fetchJob completes or is cancelled, so the values read
            // below come after it; a later launchTabFetch call may already have replaced that job.
            fetchJob?.join()
            val cond: SearchCondition = searchCondition
            val clickedSuggestCategoryValue: String? = clickedSuggestCategory
            val existingContentIndexed: SearchPersonaTabsUiState? = _uiState.value.contentMap[tabIndex]
            // Zero when the tab has no entry or no cache yet.
            val hitNum: Int =
                if (existingContentIndexed == null || existingContentIndexed.cache == null) 0 else existingContentIndexed.cache.totalPlanCount
            val persona: ListPersonasResponsePersona? = _uiState.value.contentMap[tabIndex]?.persona
            // Without a persona on the tab, the first entry of personaList is used, so that list
            // must not be empty here.
            val id: Int =
                if (persona != null) persona.name else _uiState.value.personaList[0].name
            val memberValue: Member? = member
            // None of these prefixes starts another, so each location yields at most one type and
            // id pair.
            val regionPrefixes: List<String> = listOf("region:", "prefecture:", "area:", "city:")
            val genrePrefixes: List<String> = listOf("genre:")
            val eventParams: MutableList<Pair<AnalyticsParam, AnalyticsValue>> = mutableListOf()
            val destination: String? = cond.keyword
            destination?.let { destinationItem: String ->
                val freeWordAnalyticsValue: AnalyticsValue =
                    AnalyticsValue.StringValue(destinationItem)
                eventParams.add(Pair(AnalyticsParam.SEARCH_TERM, freeWordAnalyticsValue))
            }
            val sort: String? = cond.sortKey
            sort?.let { sort2: String ->
                val sortAnalyticsValue: AnalyticsValue = AnalyticsValue.StringValue(sort2)
                eventParams.add(Pair(AnalyticsParam.SEARCH_SORT, sortAnalyticsValue))
            }
            if (cond.tags.isNotEmpty()) {
                val joinedHighlights: String = cond.tags.joinToString(",")
                val highlightAnalyticsValue: AnalyticsValue =
                    AnalyticsValue.StringValue(joinedHighlights)
                eventParams.add(Pair(AnalyticsParam.SEARCH_HIGHLIGHT, highlightAnalyticsValue))
            }
            if (cond.locations.isNotEmpty()) {
                val types: MutableList<String> = ArrayList<String>()
                val ids: MutableList<String> = ArrayList<String>()
                for (areaItem: String in cond.locations) {
                    for (prefix: String in regionPrefixes) {
                        if (areaItem.startsWith(prefix)) {
                            // Splitting at the first colon keeps any later colons in the id:
                            // "city:a:b" gives type "city" and id "a:b".
                            val parts: List<String> = areaItem.split(":", limit = 2)
                            if (parts.size == 2) {
                                types.add(parts[0])
                                ids.add(parts[1])
                            }
                        }
                    }
                }
                // Types and ids are joined in matching order. Locations without a listed prefix
                // are left out, and if none match, both values are empty strings.
                val areaTypeAnalyticsValue: AnalyticsValue =
                    AnalyticsValue.StringValue(types.joinToString(","))
                eventParams.add(Pair(AnalyticsParam.SEARCH_AREA_TYPE, areaTypeAnalyticsValue))
                val areaIdAnalyticsValue: AnalyticsValue =
                    AnalyticsValue.StringValue(ids.joinToString(","))
                eventParams.add(Pair(AnalyticsParam.SEARCH_AREA_ID, areaIdAnalyticsValue))
            }
            // A category such as "genre:x" is reported as leisure type "genre" and leisure id "x";
            // other prefixes add nothing.
            if (!clickedSuggestCategoryValue.isNullOrEmpty()) {
                for (prefix: String in genrePrefixes) {
                    if (clickedSuggestCategoryValue.startsWith(prefix)) {
                        val parts: List<String> =
                            clickedSuggestCategoryValue.split(":", limit = 2)
                        if (parts.size == 2) {
                            val leisureTypeAnalyticsValue: AnalyticsValue =
                                AnalyticsValue.StringValue(parts[0])
                            eventParams.add(Pair(AnalyticsParam.SEARCH_LEISURE_TYPE, leisureTypeAnalyticsValue))
                            val leisureIdAnalyticsValue: AnalyticsValue =
                                AnalyticsValue.StringValue(parts[1])
                            eventParams.add(Pair(AnalyticsParam.SEARCH_LEISURE_ID, leisureIdAnalyticsValue))
                        }
                    }
                }
            }
            val memberParamBuilder = MemberAnalytics
            val categoryParam: Pair<AnalyticsParam, AnalyticsValue> = memberParamBuilder.joinParam(AnalyticsParam.SEARCH_CATEGORY, cond.genre)
            eventParams.add(categoryParam)
            cond.date?.let { experienceDate: LocalDate ->
                val requestFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val experienceDateString: String = experienceDate.format(requestFormat)
                val experienceDateAnalyticsValue: AnalyticsValue =
                    AnalyticsValue.StringValue(experienceDateString)
                eventParams.add(Pair(AnalyticsParam.SEARCH_EXPERIENCE_DATE, experienceDateAnalyticsValue))
                // Counts whole days from today to the chosen date: three days ahead gives 3, and
                // yesterday gives -1.
                val now = LocalDate.now()
                val dayDiff = ChronoUnit.DAYS.between(now, experienceDate).toInt()
                eventParams.add(Pair(AnalyticsParam.SEARCH_DAYSTOGO, AnalyticsValue.IntValue(dayDiff)))
            }
            val searchHitNumParamValue: AnalyticsValue = AnalyticsValue.IntValue(hitNum)
            eventParams.add(Pair(AnalyticsParam.SEARCH_HIT_NUM, searchHitNumParamValue))
            val targetPersonaParamValue: AnalyticsValue = AnalyticsValue.IntValue(id)
            eventParams.add(Pair(AnalyticsParam.TARGET_PERSONA, targetPersonaParamValue))
            memberParamBuilder.addMemberParams(memberValue, eventParams)
            analytics.logEvent("search", eventParams)
            clickedSuggestCategory = null
        }
    }

    companion object {

        private const val KEY_CLICKED_SUGGEST_CATEGORY: String = "clickedSuggestCategory"

        /**
         * Reads the tab content before cancelling the previous job. It then starts
         * FetchPlansCoroutine on Dispatchers.IO and stores the job in fetchJob, which
         * fetchTabContents joins. isRefresh is passed on as isOriginal and position as
         * currentPageIndex.
         */
        suspend fun launchTabFetch(
            model: SearchResultViewModel,
            searchCondition: SearchCondition,
            position: Int,
            isRefresh: Boolean,
        ) {
            val tabContent: SearchPersonaTabsUiState? = model.uiState.value.contentMap[position]
            model.fetchJob?.cancel()
            model.fetchJob = model.viewModelScope.launch(Dispatchers.IO, block =
                FetchPlansCoroutine(
                    viewModel = model,
                    selectedSearchPersonaTab = tabContent,
                    searchCondition = searchCondition,
                    isOriginal = isRefresh,
                    currentPageIndex = position,
                )
            )
        }
    }
}
