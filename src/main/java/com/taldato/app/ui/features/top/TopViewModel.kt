package com.taldato.app.ui.features.top

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.data.Result
import com.taldato.app.data.source.AnnouncementRepository
import com.taldato.app.data.source.FavoritePlanRepository
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.data.source.NavigationRepository
import com.taldato.app.data.source.PlanRepository
import com.taldato.app.model.Announcement
import com.taldato.app.model.LocationTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.PopularItem
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.app.R
import com.taldato.app.ui.features.search.isPopularItemListShown
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TopViewModel @Inject constructor(
    private val navigationRepository: NavigationRepository,
    private val planRepository: PlanRepository,
    private val announcementRepository: AnnouncementRepository,
    private val favoritePlanRepository: FavoritePlanRepository,
    private val memberRepository: MemberRepository,
    private val application: Application,
) : ViewModel() {

    private var sessionState: LoginStatus? = null
    private val plansState = MutableStateFlow(TopUiState())
    val uiState: StateFlow<TopUiState> = plansState

    private val locationState = MutableStateFlow(LocationUiState())
    /**
     * Started eagerly so that .value already holds the latest fix when the plan loads read it.
     * Only currentLocation changes; every other field is copied from locationState at emission
     * time.
     */
    private val locationFlow = navigationRepository.observeCurrentLocation()
        .transform {
            emit(locationState.value.copy(currentLocation = it))
        }.stateIn(viewModelScope, SharingStarted.Eagerly, locationState.value)

    private var refreshJob: Job? = null
    private var contentJob: Job? = null
    private val nextPlansJobs = mutableMapOf<Int, Job>()

    init {
        // Every change between logged in and logged out reloads the screen, so plan favourites
        // and the heart buttons follow the member.
        viewModelScope.launch {
            memberRepository.observeLoginStatus().collect { loginStatus ->
                if (sessionState != null && loginStatus != LoginStatus.Processing && sessionState != loginStatus) {
                    refresh()
                }
                sessionState = loginStatus
                plansState.update { it.copy(loginStatus = loginStatus) }
            }
        }

        refreshJob = viewModelScope.launch {
            plansState.update {
                it.copy(isTagLoading = true)
            }
            loadContent()
        }
    }

    private suspend fun loadContent() {
        try {
            // The popular leisures and the location tags of the top screen, near the current
            // location when one is known.
            val navigation = navigationRepository.getFacetedNavigation(
                latitude = locationFlow.value.currentLocation?.latitude,
                longitude = locationFlow.value.currentLocation?.longitude,
                popularDestinationsCount = 0,
                popularLeisuresCount = POPULAR_LEISURES_COUNT,
                readMask = "popularLeisures,planTags"
            )
            if (navigation is Result.Error) throw navigation.exception
            val response = (navigation as Result.Success).data
            val tagList = response.planTags ?: emptyList()
            val announcements = announcementRepository.getAnnouncements().first()?.announcements.orEmpty()
                    .map { announcement ->
                        Announcement(
                            title = announcement.title,
                            text = announcement.text
                        )
                    }

            // Tabs are keyed by their position in tagList. Every fetch method looks tabs up by
            // this index, so the order must stay stable. Each tab starts with no plans and no page
            // token, so its first fetch asks for the first page.
            plansState.update {
                it.copy(
                    popularLeisures = response.popularLeisures.orEmpty().map { popular ->
                        PopularItem(popular.name, popular.displayName, popular.imageUrl)
                    },
                    tagLocationPlans = tagList.map { tag ->
                        LocationTag(tagId = tag.name, title = tag.displayName, nextPageToken = null, locations = emptyList())
                    },
                    announcements = announcements,
                    isTagLoading = false,
                    errorMessage = null
                )
            }
        } catch (exception: Exception) {
            plansState.update {
                it.copy(isTagLoading = false)
            }
            handleError(exception)
        }
    }

    private fun handleError(exception: Exception) {
        // Client and server errors get their own messages. Anything else is shown as offline. A
        // flow wraps them in an exception of its own, with the API error as the cause.
        val message = when (exception.cause ?: exception) {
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
                errorMessage = ErrorMessage.of(message),
                pullToRefresh = false
            )
        }
    }

    /**
     * Closes the open announcement, back to the top screen.
     */
    fun closeAnnouncement() {
        plansState.update { it.copy(selectedAnnouncementNumber = null) }
    }

    fun selectAnnouncement(index: Int) {
        plansState.update { it.copy(selectedAnnouncementNumber = index) }
    }

    fun showAnnouncement(isShow: Boolean) {
        plansState.update { it.copy(isShowAnnouncement = isShow) }
    }

    /**
     * On the same page, an offset of 0 or 1 shows the popular list, and moving from offset ≤1 to
     * >1 hides it. Any other move keeps the flag. A page change keeps the flag and only records
     * the new page and offset.
     */
    fun showPopularItemList(page: Int, offset: Int) {
        plansState.update { uiState ->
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
     * Each call adds the next page to the tab's locations and stores the token for the following
     * page.
     */
    fun loadNextPlans(index: Int, nextPageToken: String) {
        val tag = plansState.value.tagLocationPlans.getOrNull(index) ?: return
        if (nextPlansJobs[index]?.isActive == true) return
        nextPlansJobs[index] = viewModelScope.launch {
            when (val result = planRepository.getLocationPlans(
                latitude = locationFlow.value.currentLocation?.latitude,
                longitude = locationFlow.value.currentLocation?.longitude,
                tag = tag.tagId,
                pageSize = PAGE_SIZE,
                pageToken = nextPageToken
            )) {
                is Result.Success -> {
                    favoritePlanRepository.updateCacheIfExisted(result.data.locations.flatMap { it.plans })
                    plansState.update { state ->
                        state.copy(tagLocationPlans = state.tagLocationPlans.mapIndexed { tabIndex, tabState ->
                            if (tabIndex != index) tabState else tabState.copy(
                                locations = tabState.locations + result.data.locations,
                                nextPageToken = result.data.nextPageToken
                            )
                        })
                    }
                }

                is Result.Error -> handleError(result.exception)
            }
        }
    }

    /**
     * Loads the first page of the tab at index. A tab already filled is loaded again only by
     * pull-to-refresh, whose result replaces the tab's locations.
     */
    fun refreshLocationPlans(index: Int, pullToRefresh: Boolean = false) {
        val tag = plansState.value.tagLocationPlans.getOrNull(index) ?: return
        if (!pullToRefresh && tag.locations.isNotEmpty()) return
        // Only one tab load runs at a time; switching tabs stops the previous tab's requests.
        contentJob?.cancel()
        plansState.update { it.copy(pullToRefresh = pullToRefresh) }
        contentJob = viewModelScope.launch {
            when (val result = planRepository.getLocationPlans(
                latitude = locationFlow.value.currentLocation?.latitude,
                longitude = locationFlow.value.currentLocation?.longitude,
                tag = tag.tagId,
                pageSize = PAGE_SIZE
            )) {
                is Result.Success -> {
                    favoritePlanRepository.updateCacheIfExisted(result.data.locations.flatMap { it.plans })
                    plansState.update { state ->
                        state.copy(
                            pullToRefresh = false,
                            tagLocationPlans = state.tagLocationPlans.mapIndexed { tabIndex, tabState ->
                                if (tabIndex != index) tabState else tabState.copy(
                                    locations = result.data.locations,
                                    nextPageToken = result.data.nextPageToken
                                )
                            }
                        )
                    }
                }

                is Result.Error -> handleError(result.exception)
            }
        }
    }

    /**
     * The loading flag is set on every call, even when a refresh is already running.
     */
    fun refresh() {
        plansState.update {
            it.copy(
                isTagLoading = true,
                errorMessage = null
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

    companion object {
        private const val POPULAR_LEISURES_COUNT = 10
        private const val PAGE_SIZE = 5
    }
}
