/*
 * Classifies an API call's outcome as a success wrapping its resource, a client or server error
 * with an optional parsed status, or server maintenance with its URL.
 */
package app.data.source

import com.taldato.asoviewapp.models.Status
import state.Resource

sealed class ApiResult<out R> {
    data class ServerError<out T>(val result: Resource.Failure, val status: Status?) :
        ApiResult<T>()

    data class ServerMaintenance<out T>(val result: Resource.Failure, val url: String) :
        ApiResult<T>()

    data class ClientError<out T>(val result: Resource.Failure, val status: Status? = null) :
        ApiResult<T>()

    data class Success<out T>(val result: Resource.Success<T>) : ApiResult<T>()
}
