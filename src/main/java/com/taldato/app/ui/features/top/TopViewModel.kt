package com.taldato.app.ui.features.top

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.ErrorMessage
import app.data.source.AnnouncementsRepository
import app.data.source.FacetedNavigationPlanRepository
import app.data.source.LocationPermissionRepository
import app.data.source.LocationProvider
import app.data.source.MemberRepository
import app.data.source.PersonaRepository
import app.data.source.dateFormatter
import app.model.Announcement
import app.model.LoginStatus
import app.ranking.FavoritePlanUseCase
import app.ranking.RankingKindsBaseAreaPlanUseCase
import app.ranking.RankingKindsRecommendPlanUseCase
import app.ranking.RankingLeisureUseCase
import app.ranking.RankingLocationPlanUseCase
import app.ranking.RepeatablePlanUseCase
import app.ranking.ViewedHistoryPlanUseCase
import app.ui.section.PersonaTabContentsUiState
import app.ui.section.PersonaTabsUiState
import state.LoadState
import com.taldato.app.R
import com.taldato.app.ui.features.location.LocationPermissionChecks
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerException
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.Member
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

class TopViewModel(
    private val personaRepository: PersonaRepository,
    private val locationRepository: LocationProvider,
    private val getRankingLocationPlanUseCase: RankingLocationPlanUseCase,
    private val getRankingLeisureUseCase: RankingLeisureUseCase,
    internal val getRankingKindsRecommendPlanUseCase: RankingKindsRecommendPlanUseCase,
    private val getViewedHistoryPlanUseCase: ViewedHistoryPlanUseCase,
    private val getRepeatablePlanUseCase: RepeatablePlanUseCase,
    private val getFavoritePlanUseCase: FavoritePlanUseCase,
    internal val getRankingKindsBaseAreaPlanUseCase: RankingKindsBaseAreaPlanUseCase,
    private val announcementRepository: AnnouncementsRepository,
    private val favoritePlanRepository: FacetedNavigationPlanRepository,
    private val locationPermissionRepository: LocationPermissionRepository,
    private val memberRepository: MemberRepository,
    private val application: Application,
) : ViewModel() {

    private var member: Member? = null
    private var sessionState: LoginStatus? = null
    private val uiState = MutableStateFlow(TopUiEventState())
    private val plansState = MutableStateFlow(TopUiState())
    val plansUiState: StateFlow<TopUiState> = plansState

    private val locationState = MutableStateFlow(LocationUiState())
    /**
     * Started eagerly so that .value already holds the latest fix when fetchTabContents reads it.
     * Only currentLocation changes; every other field is copied from locationState at emission
     * time.
     */
    private val locationFlow = locationRepository.observeLocation()
        .transform {
            emit(locationState.value.copy(currentLocation = it))
        }.stateIn(viewModelScope, SharingStarted.Eagerly, locationState.value)

    private var refreshJob: Job? = null
    private var contentJob: Job? = null

    init {
        val today = LocalDate.now()
        // Reads the stored date of the last permission request, or null when it was never saved.
        val lastPermissionRequestDate = listOfNotNull(
            locationPermissionRepository.preferences.sharedPreferences
                .getString("PermissionRequest", null)
                ?.let { LocalDate.parse(it, dateFormatter) }
        ).firstOrNull()
        // 前回のリクエストから90日以内は位置情報の許可を求めない
        val shouldRequestLocationPermission = !(lastPermissionRequestDate != null
                && ChronoUnit.DAYS.between(lastPermissionRequestDate, today).toInt() <= 90)
        // A request exactly 90 days ago still suppresses the prompt; at 91 days it is shown again.
        // A saved date in the future gives a negative gap, which also suppresses it.
        uiState.update {
            it.copy(shouldRequestLocationPermission = shouldRequestLocationPermission)
        }

        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            loadContent()
        }
    }

    private suspend fun loadContent() {
        // With no member, no persona number is sent and the location state falls back to NotLogin.
        val selectedPersonaNumber = member?.persona
        val locationState = member?.let { getLocationState(it) } ?: TopLocationState.NotLogin

        try {
            val response = personaRepository.getPersonas(selectedPersonaNumber).first()
            val personaList = response.personas ?: emptyList()
            // An empty list is reported with the offline message. No tab maps are built, but the
            // update below still ends loading.
            if (personaList.isEmpty()) {
                Exception("Empty persona list").let { _ ->
                    plansState.update {
                        it.copy(
                            errorMessage = ErrorMessage(
                                UUID.randomUUID().mostSignificantBits,
                                messageRes = R.string.error_message_offline
                            )
                        )
                    }
                }
            } else {
                val announcements = announcementRepository.getAnnouncements().first().announcements
                    .map { announcement ->
                        Announcement(
                            title = announcement.title,
                            description = announcement.text
                        )
                    }

                // Tabs are keyed by their position in personaList. Every fetch method looks tabs
                // up by this index, so the order must stay stable.
                val contentMap =
                    personaList.withIndex().associate { (index, responsePersona) ->
                        index to PersonaTabsUiState(
                            persona = responsePersona
                        )
                    }
                plansState.update {
                    it.copy(
                        personaList = personaList,
                        contentMap = contentMap,
                        announcements = announcements,
                        selectedPersona = personaList.first().name
                    )
                }
                // Each tab starts with no page token and with paging enabled, so its first
                // base-area fetch asks for the first page.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        baseAreaRankingPageTokenMap = personaList.indices.associateWith { null },
                        isLoadNextPageBaseAreaRankingMap = personaList.indices.associateWith { true }
                    )
                }
            }
            // Runs for both the empty and the filled list, so loading always ends and the location
            // state is published.
            uiState.update {
                it.copy(
                    isLoading = false,
                    locationState = locationState
                )
            }
        } catch (exception: Exception) {
            uiState.update {
                it.copy(isLoading = false)
            }
            // Client and server errors get their own messages. Anything else is shown as offline.
            val message = when (exception) {
                is ClientException -> {
                    R.string.error_message_400
                }

                is ServerException -> {
                    R.string.error_message_500
                }

                else -> {
                    R.string.error_message_offline
                }
            }
            plansState.update {
                it.copy(
                    errorMessage = ErrorMessage(
                        UUID.randomUUID().mostSignificantBits,
                        messageRes = message
                    )
                )
            }
        }
    }

    private fun getLocationState(member: Member): TopLocationState {
        if (member.city.isNullOrEmpty()) return TopLocationState.NotHaveZip

        return when {
            LocationPermissionChecks.hasLocationPermission(application).not() -> {
                TopLocationState.NoPermissionAppLocation
            }

            LocationPermissionChecks.isLocationEnabled(application).not() -> {
                TopLocationState.NoPermissionDeviceLocation
            }

            else -> TopLocationState.HasLocation
        }
    }

    fun clearError() {
        plansState.update { it.copy(error = null) }
    }

    /**
     * Requires fetchTabContents to have filled this tab's cache first; the !! below depends on it.
     * Each call adds the next page to the cached base-area list and stores the token for the
     * following page.
     */
    fun fetchBaseViewContent(index: Int, persona: ListPersonasResponsePersona) {
        contentJob = viewModelScope.launch(Dispatchers.IO) {
            getRankingKindsBaseAreaPlanUseCase(
                personaType = persona.name,
                location = member?.city,
                pageToken = uiState.value.baseAreaRankingPageTokenMap[index]
            ).first().let { horizontalScrollBasePage ->
                val baseAreaPlans = plansState.value
                    .contentMap[index]?.cache?.baseArea?.let { caches ->
                        caches + horizontalScrollBasePage.horizontalScrollBaseUiState
                    } ?: horizontalScrollBasePage.horizontalScrollBaseUiState

                uiState.update {
                    it.copy(
                        isLoading = false,
                        baseAreaRankingPageTokenMap = it.baseAreaRankingPageTokenMap
                                + mapOf(index to horizontalScrollBasePage.nextPageToken),
                        isLoadNextPageBaseAreaRankingMap = it.isLoadNextPageBaseAreaRankingMap
                                + mapOf(index to horizontalScrollBasePage.nextPageToken.isNullOrEmpty().not())
                    )
                }
                plansState.update { state ->
                    val persona = state.contentMap[index]!!
                    // Rebuilds the cache with every other section unchanged and only the base-area
                    // list grown.
                    val cache = PersonaTabContentsUiState(
                        locationRankingPlans = persona.cache!!.locationRankingPlans,
                        leisuresRanking = persona.cache.leisuresRanking,
                        recommendList = persona.cache.recommendList,
                        viewedHistory = persona.cache.viewedHistory,
                        repeatable = persona.cache.repeatable,
                        favorite = persona.cache.favorite,
                        baseArea = baseAreaPlans,
                        isFirstViewShownMap = true,
                        isPersonalInfoShownMap = true,
                    )
                    val newContent = persona.copy(
                        cache = cache,
                    )
                    state.copy(contentMap = state.contentMap + (index to newContent))
                }
            }
        }
    }

    fun fetchTabContents(index: Int, persona: ListPersonasResponsePersona) {
        // Only one tab load runs at a time; switching tabs stops the previous tab's requests.
        contentJob?.cancel()
        contentJob = viewModelScope.launch(Dispatchers.IO) {
            // loading表示
            plansState.update {
                val tabState = it.contentMap[index]!!
                it.copy(
                    contentMap = it.contentMap + (index to tabState.copy(
                        isTabLoading = true,
                    ))
                )
            }

            // A null sessionState counts as logged in here. All four checks must pass before the
            // !! on city and location below.
            val locationRankingPlans = if (sessionState != LoginStatus.Logout
                && member?.city.isNullOrEmpty().not()
                && LocationPermissionChecks.isLocationAvailable(application)
                && locationFlow.value.currentLocation != null
            ) {
                getRankingLocationPlanUseCase(
                    personaType = persona.name,
                    location = member?.city!!,
                    latitude = locationFlow.value.currentLocation!!.latitude,
                    longitude = locationFlow.value.currentLocation!!.longitude,
                ).first().also { rankingLocationPlans ->
                    rankingLocationPlans.forEach { plan ->
                        favoritePlanRepository.setFlag(plan.isFavorite, plan.planCode)
                    }
                }
            }  else {
                // Without a location ranking, the faceted navigation is marked Loading and the
                // section stays empty.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        loadStateFacetedNavigation = LoadState.Loading
                    )
                }
                emptyList()
            }

            val leisures = getRankingLeisureUseCase(
                personaType = persona.name,
                location = member?.city
            ).first()

            val recommendPlans = getRankingKindsRecommendPlanUseCase(
                personaType = persona.name,
                location = member?.city
            ).first()

            // loading解除
            plansState.update {
                // Replaces the whole cache. Sections not passed here, such as the base area, take
                // their defaults, so base-area paging builds up again from this fresh cache.
                val tabState = it.contentMap[index]!!
                it.copy(
                    contentMap = it.contentMap + (index to tabState.copy(
                        isTabLoading = false,
                        isTabPullRefreshing = false,
                        cache = PersonaTabContentsUiState(
                            locationRankingPlans = locationRankingPlans,
                            leisuresRanking = leisures,
                            recommendList = recommendPlans,
                        )
                    ))
                )
            }
        }
    }

    /**
     * The loading flags are set on every call, even when a refresh is already running.
     */
    fun refresh() {
        uiState.update {
            it.copy(
                isLoading = true,
                loadStateFacetedNavigation = LoadState.Loading
            )
        }
        // Starts a new load only when no refresh has started yet or the last one has finished, so
        // repeated pulls never run loadContent twice at once.
        if (refreshJob == null || refreshJob?.isActive?.not() == true) {
            refreshJob = viewModelScope.launch {
                loadContent()
            }
        }
    }
}
