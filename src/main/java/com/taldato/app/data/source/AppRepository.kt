/*
 * Declares the app-wide repository contract for app status, maintenance mode and search history,
 * plus default helpers that run remote calls. api wraps a call in a Result. filterStatus wraps a
 * call in a one-value Flow and records offline status or maintenance before rethrowing. Both
 * helpers switch maintenance on through enableMaintenance.
 */
package com.taldato.app.data.source

import android.util.Log
import com.taldato.app.data.Result
import com.taldato.app.model.SearchedCondition
import com.taldato.app.model.SearchedConditionHistory
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.MaintenanceMode
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerError
import com.taldato.asoviewapp.infrastructure.ServerException
import com.taldato.asoviewapp.models.ErrorInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface AppRepository {
    fun observeAppStatus(): Flow<AppStatus>

    fun observeMaintenanceMode(): Flow<MaintenanceMode>
    suspend fun saveAppStatus(status: AppStatus)

    suspend fun enableMaintenance(url: String)

    suspend fun disableMaintenance()

    suspend fun saveSearchedCondition(searchedCondition: SearchedCondition)
    suspend fun getSearchedConditions(): SearchedConditionHistory

    /**
     * Runs f, turning any thrown exception but a cancellation into Result.Error. The caller gets
     * that same result back, even when maintenance mode is switched on as a side effect.
     */
    suspend fun <T : Any?> api(f: suspend () -> T): Result<T> {
        val result: Result<T> = try {
            Result.Success(f())
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of turning into an error
            // result.
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
        result.apiResult
            .also {
                if (it !is ApiResult.Success) {
                    Log.e(TAG, it.toString())
                }
                if (it is ApiResult.ServerMaintenance) {
                    enableMaintenance(it.url)
                }
            }
        return result
    }

    suspend fun handle503(response: ServerError<*>) {
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        try {
            val root = moshi.adapter(Map::class.java).fromJson(response.body.toString())
            // Expects a top-level details array whose first entry is an object; a missing key, an
            // empty list or any other shape throws and lands in the catch below.
            val detail = (root?.get("details") as List<*>)[0] as Map<*, *>

            // Map を JSON に戻してから ErrorInfo にデコード
            val detailJson = moshi.adapter(Map::class.java).toJson(detail)
            val errorInfo = moshi.adapter(ErrorInfo::class.java).fromJson(detailJson)

            // Only this reason turns maintenance on, passing the metadata maintenance value as the
            // argument; any other reason or a missing value does nothing.
            if (errorInfo?.reason == "SERVICE_MAINTENANCE") {
                errorInfo.metadata?.get("maintenance")?.let {
                    enableMaintenance(it)
                }
            }
        } catch (e: Exception) {
            // Parse failures are logged and swallowed, so the calling branch still goes on to
            // throw its ResponseStatusException.
            Log.e(TAG, "filterApiStatus JSON parse failed", e)
        }
    }

    /**
     * The flow is cold and emits one value; f runs again on each collection, and errors reach the
     * collector only after the side effects below.
     */
    fun <T : Any?> filterStatus(f: suspend () -> T): Flow<T> = flow {
        try {
            emit(f())
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> {
                    saveAppStatus(AppStatus.Offline)
                    throw e
                }
                is ClientException -> throw ResponseStatusException(
                    e.message,
                    e,
                    e.statusCode
                )

                is ServerException -> {
                    val response = e.response
                    // Only a 503 with a ServerError response is inspected for a maintenance
                    // notice; other server codes are just wrapped.
                    if (e.statusCode == 503 && response is ServerError<*>) {
                        handle503(response)
                    }
                    throw ResponseStatusException(e.message, e, e.statusCode)
                }

                else -> {
                    // This includes CancellationException, which is rethrown unchanged.
                    throw e
                }
            }
        }
    }

    companion object {
        private const val TAG = "AppRepository"
    }
}
