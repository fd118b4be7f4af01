/*
 * Runs network calls so that any exception other than cancellation becomes a Resource.Failure,
 * then sorts each outcome into an ApiResult used only for logging and side effects. The caller
 * always gets the original Resource back. The sorting decodes the error body as a Status. For a
 * 503 whose first detail is an ErrorInfo with reason SERVICE_MAINTENANCE, it takes the maintenance
 * URL from the detail's metadata and passes it to openMaintenance, which implementations supply.
 * handle503 repeats that lookup for a ServerError obtained elsewhere.
 */
package app.data.source

import android.util.Log
import com.taldato.app.model.core.AppStatus
import com.taldato.asoviewapp.infrastructure.ClientError
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerError
import com.taldato.asoviewapp.infrastructure.ServerException
import com.taldato.asoviewapp.models.ErrorInfo
import com.taldato.asoviewapp.models.Status
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.ui.navigation.MaintenanceMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import state.Resource

/**
 * Implementations supply the abstract members, and the bodies of api, handle503 and parseStatus
 * call back into openMaintenance.
 */
interface AppRepository {
    fun observeError(): Flow<AppStatus>
    suspend fun logError(status: AppStatus)
    fun observeConfig(): Flow<MaintenanceMode?>
    /**
     * Runs block once. A value becomes Success, and a thrown exception becomes Failure. The
     * ApiResult built afterwards drives only the log line and the maintenance redirect, because
     * the function returns response, not apiStatus.
     */
    suspend fun <T : Any> api(block: suspend () -> T): Resource<T> =
        (try {
            Resource.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Failure(e)
        }).let { response ->
            val jsonAdapter =
                Moshi.Builder().add(
                    KotlinJsonAdapterFactory()
                ).build()
            // A ClientException with a ClientError response gives ClientError with the parsed body
            // status, and without one gives ClientError with a null status. A ServerException with
            // a ServerError response gives ServerError, or ServerMaintenance for a 503 maintenance
            // body. A ServerException without such a response, and any other exception, gives
            // ServerError with a null status.
            val apiStatus: ApiResult<T> =
                when (response) {
                    is Resource.Success -> {
                        ApiResult.Success(response)
                    }

                    is Resource.Failure -> {
                        when (val exception = response.exception) {
                            is ClientException -> {
                                when (val clientResponse = exception.response) {
                                    is ClientError<*> -> {
                                        ApiResult.ClientError(
                                            result = response,
                                            status = parseStatus(jsonAdapter, clientResponse.body),
                                        )
                                    }

                                    else -> {
                                        ApiResult.ClientError(response)
                                    }
                                }
                            }

                            is ServerException -> {
                                when (val serverResponse = exception.response) {
                                    is ServerError<*> -> {
                                        val status = parseStatus(jsonAdapter, serverResponse.body)
                                        // A 503 becomes ServerMaintenance only when the first
                                        // detail is an ErrorInfo with reason SERVICE_MAINTENANCE
                                        // and a maintenance metadata entry. Any other 503 ends as
                                        // ServerError.
                                        if (exception.statusCode == 503) {
                                            // A maintenance 503 carries an ErrorInfo detail whose metadata holds the maintenance URL
                                            val details = status?.details
                                            (if (status != null && details != null) {
                                                // An exception while re-reading the body gives
                                                // ServerError with the parsed status, so a malformed
                                                // detail does not escape from here.
                                                try {
                                                    // The type check reads the typed Status details. An
                                                    // empty list gives a null type, which takes the else
                                                    // branch to ServerError with the parsed status.
                                                    val atType =
                                                        if (details.isNotEmpty()) details.get(0).atType else null
                                                    when (atType) {
                                                        "type.googleapis.com/google.rpc.ErrorInfo" -> {
                                                            // ErrorInfo is decoded in three steps: the raw body
                                                            // is parsed as a generic map, the first entry of its
                                                            // details array is written back to JSON, and that
                                                            // JSON is read as ErrorInfo. A missing or non-list
                                                            // details value, or a non-map first entry, leaves
                                                            // errorInfo null. An empty array throws and is
                                                            // caught below.
                                                            val detailMap =
                                                                jsonAdapter
                                                                    .adapter(Map::class.java)
                                                                    .fromJson(
                                                                        serverResponse.body.toString()
                                                                    )
                                                            val dataDetails =
                                                                (detailMap?.get("details") as? List<*>)
                                                                    ?.get(0)

                                                            val errorInfo =
                                                                if (dataDetails is Map<*, *>) {
                                                                    jsonAdapter
                                                                        .adapter(Map::class.java)
                                                                        .toJson(dataDetails)
                                                                        .let {
                                                                            jsonAdapter
                                                                                .adapter(ErrorInfo::class.java)
                                                                                .fromJson(it)
                                                                        }
                                                                } else {
                                                                    null
                                                                }

                                                            // A reason other than SERVICE_MAINTENANCE, or no
                                                            // ErrorInfo, yields null here. The elvis after the
                                                            // if turns that into ServerError with a null status.
                                                            when (errorInfo?.reason) {
                                                                "SERVICE_MAINTENANCE" -> {
                                                                    // Example: a 503 body whose details[0] has the
                                                                    // ErrorInfo @type, reason SERVICE_MAINTENANCE and a
                                                                    // metadata maintenance URL yields ServerMaintenance
                                                                    // with that URL. If the maintenance key is absent,
                                                                    // it yields ServerError with the parsed status.
                                                                    errorInfo.metadata?.get("maintenance")
                                                                        ?.let {
                                                                            ApiResult.ServerMaintenance(
                                                                                result = response,
                                                                                url = it
                                                                            )
                                                                        } ?: ApiResult.ServerError(
                                                                        result = response,
                                                                        status = status
                                                                    )
                                                                }

                                                                else -> {
                                                                    null
                                                                }
                                                            }
                                                        }

                                                        else -> {
                                                            ApiResult.ServerError(
                                                                result = response,
                                                                status = status
                                                            )
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    ApiResult.ServerError(
                                                        result = response,
                                                        status = status
                                                    )
                                                }
                                            } else {
                                                // With no parsed status, or a status without
                                                // details, the branch is null and becomes
                                                // ServerError with a null status.
                                                null
                                            }) ?: ApiResult.ServerError(
                                                result = response,
                                                status = null
                                            )
                                        } else {
                                            ApiResult.ServerError(
                                                result = response,
                                                status = status
                                            )
                                        }
                                    }

                                    else -> {
                                        ApiResult.ServerError(response, null)
                                    }
                                }
                            }

                            else -> {
                                ApiResult.ServerError(response, null)
                            }
                        }
                    }
                }
            // Every non-success outcome is logged under the interface's simple name, using the
            // ApiResult data-class text, which includes the failure and any status.
            if (apiStatus !is ApiResult.Success) Log.e(
                AppRepository::class.java.simpleName,
                "$apiStatus"
            )
            // Opening the maintenance URL is a side effect. The caller still receives the Failure.
            if (apiStatus is ApiResult.ServerMaintenance) {
                this.openMaintenance(url = apiStatus.url)
            }
            response
        }

    suspend fun handle503(error: ServerError<*>) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        try {
            val detailMap = moshi.adapter(Map::class.java).fromJson(error.body.toString()) as Map<*, *>?
            val dataDetails = (detailMap?.get("details") as List<*>)[0] as Map<*, *>
            val errorInfoJson = moshi.adapter(Map::class.java).toJson(dataDetails)
            val errorInfo = moshi.adapter(ErrorInfo::class.java).fromJson(errorInfoJson)
            if (errorInfo?.reason == "SERVICE_MAINTENANCE") {
                errorInfo.metadata?.get("maintenance")?.let { openMaintenance(it) }
            }
        } catch (e: Exception) {
            Log.e("AppRepository", "filterApiStatus JSON parse failed", e)
        }
    }

    /**
     * An error body read as a Status. A body that is not valid JSON or not a status is logged,
     * and the status becomes null.
     */
    private fun parseStatus(jsonAdapter: Moshi, body: Any?): Status? = try {
        // A null body gives a null status without logging. A non-null body is decoded from its
        // toString text, and only the two Moshi exceptions below are turned into null.
        body?.let { jsonAdapter.adapter(Status::class.java).fromJson(it.toString()) }
    } catch (e: JsonEncodingException) {
        Log.e("ApiResult", "Error parsing status", e)
        null
    } catch (e: JsonDataException) {
        Log.e("ApiResult", "Error parsing status", e)
        null
    }

    /**
     * Implementations decide how the URL is shown. api and handle503 call this only for a
     * SERVICE_MAINTENANCE detail that carries a maintenance entry.
     */
    suspend fun openMaintenance(url: String)

    fun <T : Any> apiFlow(block: suspend () -> T): Flow<T>
    suspend fun refresh()
}
