/*
 * Keeps search-condition history as one JSON string in the package's default-named
 * SharedPreferences, and keeps app status and maintenance mode in in-memory StateFlows. Saving
 * reads the stored list, puts the new condition first and writes the whole list back; reading
 * groups that list by destination. Status and maintenance writes take a shared mutex, and
 * observers receive the StateFlow itself, so a new collector gets the current value at once.
 */
package com.taldato.app.data.source

import android.content.Context
import android.content.SharedPreferences
import com.taldato.app.model.SearchedCondition
import com.taldato.app.model.SearchedConditionHistory
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.MaintenanceMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * アプリケーション毎のデータに関わるリポジトリ
 */
class DefaultAppRepository(private val context: Context) : AppRepository {

    private val appStatus = MutableStateFlow<AppStatus>(AppStatus.Active)

    private val maintenanceMode = MutableStateFlow<MaintenanceMode>(MaintenanceMode.Disable)

    private val mutex = Mutex()

    override suspend fun saveSearchedCondition(searchedCondition: SearchedCondition) {
        val adapter = getSearchedConditionJsonAdapter()

        // 新しい条件を先頭にし、重複を除いた既存の条件を最大14件まで残す
        val searchedConditions = listOf(searchedCondition) +
            getSearchedConditionsFromSharedPreference()
                .filterNot {
                    it == searchedCondition
                }
                .take(14)

        val editor = getSharedPreferences().edit()
        editor.putString(SEARCH_CONDITION_KEY, adapter.toJson(SearchedConditions(searchedConditions)))
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()
    }

    /**
     * groupBy keeps first-seen order, so the newest destinations come first: stored destinations
     * A, B, A, C, D give groups A (2 entries), B and C, and D is dropped.
     */
    override suspend fun getSearchedConditions(): SearchedConditionHistory {
        val searchedConditions = getSearchedConditionsFromSharedPreference()
        // 目的地ごとにまとめ、最大3件の目的地について各5件まで返す
        val result = searchedConditions.groupBy { it.destinationName }.values
            .take(3)
            .map { it.take(5) }

        return SearchedConditionHistory(result)
    }

    override suspend fun saveAppStatus(status: AppStatus) {
        mutex.withLock {
            appStatus.value = status
        }
    }

    override fun observeAppStatus(): Flow<AppStatus> {
        return appStatus
    }

    override suspend fun enableMaintenance(url: String) {
        mutex.withLock {
            maintenanceMode.value = MaintenanceMode.Enable(url)
        }
    }

    override suspend fun disableMaintenance() {
        mutex.withLock {
            maintenanceMode.value = MaintenanceMode.Disable
        }
    }

    override fun observeMaintenanceMode(): Flow<MaintenanceMode> {
        return maintenanceMode
    }

    private fun getSearchedConditionsFromSharedPreference(): List<SearchedCondition> {
        // The JSON default makes a missing key read as an empty list.
        val searchedConditionsJsonString = requireNotNull(
            getSharedPreferences().getString(
                SEARCH_CONDITION_KEY,
                "{\"conditions\":[]}"
            )
        )

        return getSearchedConditionJsonAdapter().fromJson(searchedConditionsJsonString)?.conditions
            ?: emptyList()
    }

    private fun getSharedPreferences(): SharedPreferences =
        context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)

    /**
     * A new Moshi instance is built on every call.
     */
    private fun getSearchedConditionJsonAdapter(): JsonAdapter<SearchedConditions> {
        return Moshi
            .Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(SearchedConditions::class.java)
    }

    private fun getPreferenceName(): String {
        // This is the same name Android uses for the default SharedPreferences file.
        return "${context.packageName}_preferences"
    }

    companion object {
        const val SEARCH_CONDITION_KEY = "search_condition"
    }
}
