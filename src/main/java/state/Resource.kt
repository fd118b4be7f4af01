/*
 * Result type holding either data on Success or an Exception on Failure.
 */
package state

sealed class Resource<out R> {

    data class Success<out T>(val data: T) : Resource<T>()

    data class Failure(val exception: Exception) : Resource<Nothing>()
}
