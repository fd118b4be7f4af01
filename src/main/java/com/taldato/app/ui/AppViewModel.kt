/*
 * Holds the app-wide UI state. It merges a local holiday list with repository streams for app
 * status, maintenance mode, favourites and unread messages into one StateFlow. On creation it
 * starts clearing cached favourites on each Logout and runs refreshOnline. The other methods
 * launch one-off repository writes in viewModelScope, so they stop when the view model is cleared.
 */
package com.taldato.app.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.data.source.AppRepository
import com.taldato.app.data.source.FavoritePlanRepository
import com.taldato.app.data.source.HolidayRepository
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.core.AppStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppViewModel @Inject constructor(
    private val holidayRepository: HolidayRepository,
    val memberRepository: MemberRepository,
    val appRepository: AppRepository,
    private val favoritePlanRepository: FavoritePlanRepository,
    private val application: Application,
) : ViewModel() {

    /**
     * Only refreshOnline fills this list. It stays as it was when the device is offline or the
     * holiday fetch fails, because the catch only logs.
     */
    private val holidays = MutableStateFlow<List<LocalDate>>(emptyList())

    /**
     * combine emits only after each of the five sources has emitted once, so until then uiState
     * holds the default AppUiState(). Eagerly keeps this collection running for the view model's
     * whole life, even while no screen observes it.
     */
    val uiState: StateFlow<AppUiState> = combine(
        holidays,
        appRepository.observeAppStatus(),
        appRepository.observeMaintenanceMode(),
        favoritePlanRepository.observeFavorites(),
        memberRepository.observeUnreadMessageCount(),
    ) { holidays, appStatus, maintenanceMode, favorites, unreadMessageCount ->
        AppUiState(
            holidays = holidays,
            appStatus = appStatus,
            favorites = favorites,
            maintenanceMode = maintenanceMode,
            unreadMessageCount = unreadMessageCount,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AppUiState())

    init {
        // The favourites belong to the member, so a logout drops them.
        viewModelScope.launch {
            // Each Logout this flow emits clears the favourites cache. Any other status leaves the
            // cache untouched.
            memberRepository.observeLoginStatus().collect {
                if (it == LoginStatus.Logout) favoritePlanRepository.clearCache()
            }
        }
        refreshOnline()
    }

    /**
     * The change reaches uiState only if the repository's observeFavorites emits it afterwards.
     */
    fun updateFavorite(planId: String, isFavorite: Boolean) {
        viewModelScope.launch {
            favoritePlanRepository.updateFavorite(isFavorite = isFavorite, planId = planId)
        }
    }

    fun clearMaintenanceMode() {
        viewModelScope.launch {
            appRepository.disableMaintenance()
        }
    }

    /**
     * refreshOnline can later overwrite this Active status with Offline when there is no network.
     */
    fun changeStatusActive() {
        viewModelScope.launch {
            appRepository.saveAppStatus(AppStatus.Active)
        }
    }

    /**
     * Without a network the status turns Offline; otherwise the login status (and with it the
     * unread count) and the holidays are loaded again.
     */
    fun refreshOnline() {
        // When offline, the early return leaves the login status and the holidays as they were.
        viewModelScope.launch {
            if (!isOnline()) {
                appRepository.saveAppStatus(AppStatus.Offline)
                return@launch
            }
            memberRepository.initLoginStatus()
            // Fetch errors are logged and swallowed, which keeps the old list. Each response
            // replaces the whole list; for example, a date "2024-01-01" becomes LocalDate
            // 2024-01-01.
            holidayRepository.getHolidays()
                .catch { Log.e(TAG, "Fetch holidays failed.", it) }
                .collect { response ->
                    holidays.value = response.holidays.map { LocalDate.parse(it.date) }
                }
        }
    }

    private fun isOnline(): Boolean {
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network (null) counts as offline, the same as a network that is not connected.
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        private const val TAG = "AppViewModel"
    }
}
