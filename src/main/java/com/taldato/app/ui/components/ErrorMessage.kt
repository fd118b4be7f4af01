/*
 * Pairs a message resource id with a random id, so repeated errors stay distinct.
 */
package com.taldato.app.ui.components

import java.util.UUID

data class ErrorMessage(val id: Long, val messageId: Int) {
    companion object {
        fun of(messageId: Int): ErrorMessage {
            val uuid = UUID.randomUUID()
            // The id is the upper 64 bits of a random UUID, so equal messageIds still give unequal
            // instances.
            return ErrorMessage(
                id = uuid.mostSignificantBits,
                messageId = messageId
            )
        }
    }
}
