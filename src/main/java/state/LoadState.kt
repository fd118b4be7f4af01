/*
 * Models a load as Loading, Error or Loaded; valueOrNull returns the value only for Loaded, else
 * null.
 */
package state

sealed class LoadState<out T> {

    object Loading: LoadState<Nothing>()

    data class Error(val e: Throwable): LoadState<Nothing>()

    data class Loaded<out T>(val value: T): LoadState<T>()

    val valueOrNull: T? get() = (this as? Loaded<T>)?.value
}
