/*
 * Moshi-decoded wrapper for a list of holidays; the holidays key is required because it has no
 * default.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class ListHolidaysResponse(
    @JsonName(name = "holidays")
    val holidays: List<Holiday>
)
