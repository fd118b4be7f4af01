/*
 * Statuses for point history entries, mapped by Moshi to and from wire strings through @Json
 * names; the companion converts by the same strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

enum class ListPointHistoriesResponseHistoryPointStatus(val value: String) {
    @Json(name = "STATUS_UNSPECIFIED") STATUSUNSPECIFIED("STATUS_UNSPECIFIED"),
    @Json(name = "EARNED") EARNED("EARNED"),
    @Json(name = "MADE_AVAILABLE") MADEAVAILABLE("MADE_AVAILABLE"),
    @Json(name = "USED") USED("USED"),
    @Json(name = "REFUNDED") REFUNDED("REFUNDED"),
    @Json(name = "RE_EARNED") REEARNED("RE_EARNED"),
    @Json(name = "EXPIRED") EXPIRED("EXPIRED"),
    @Json(name = "CANCELED") CANCELED("CANCELED");

    /**
     * Returns the wire string, which both encode and decode's case-insensitive match rely on.
     */
    override fun toString(): String = value

    companion object {
        // Matches the same constant or a value whose text equals a constant's, ignoring case
        fun decode(data: kotlin.Any?) = data?.toString()?.lowercase().let { dataStr ->
            values().firstOrNull { data === it || dataStr == it.toString().lowercase() }
        }

        /**
         * Gives null for null or any non-status input; for REEARNED it gives RE_EARNED.
         */
        fun encode(data: kotlin.Any?) = (data as? ListPointHistoriesResponseHistoryPointStatus)?.toString()
    }
}
