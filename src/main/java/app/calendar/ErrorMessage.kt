/*
 * Immutable value pairing an id with a message id, compared by both.
 */
package app.calendar

data class ErrorMessage(
    val id: Long,
    val messageId: Int
)
