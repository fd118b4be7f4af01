/*
 * Sealed screen state: empty, or invalid with an optional message.
 */
package app.calendar

sealed class UiState {
    object Empty : UiState()
    data class Invalid(val message: String? = null) : UiState()
}
