/*
 * Runs an API call inside a flow and turns client and server failures into
 * ResponseStatusException. It reports offline state and 503 responses to the repository before
 * rethrowing.
 */
package app.data.source

import com.taldato.app.data.source.ResponseStatusException
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerError
import com.taldato.asoviewapp.infrastructure.ServerException
import com.taldato.app.model.core.AppStatus
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

/**
 * Emits the result of [block] and maps known thrown exceptions to
 * app status exceptions.
 */
internal suspend fun <T> FlowCollector<T>.filterStatus(
    repository: AppRepository,
    block: suspend () -> T,
) {
    try {
        // emit sits inside the try, so failures raised while emitting are classified too.
        emit(block())
    } catch (e: Exception) {
        // Anything not matched below, including coroutine cancellation, is rethrown unchanged.
        when (e) {
            is UnknownHostException -> {
                repository.logError(AppStatus.Offline)
                // Rethrows the original exception after logging, so collectors still see the host
                // failure.
                throw e
            }
            is ClientException ->
                throw ResponseStatusException(e.message, e)
            is ServerException -> {
                val error = e.response
                // Both checks are needed because handle503 takes the typed ServerError body, and
                // other server statuses skip it.
                if (e.statusCode == 503 && error is ServerError<*>) {
                    repository.handle503(error)
                }
                throw ResponseStatusException(e.message, e)
            }
            else -> throw e
        }
    }
}
