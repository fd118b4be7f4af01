package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * holidays has no default, so every instance must be given a list.
 */
data class ListHolidaysResponse(
    @Json(name = "holidays")
    val holidays: List<Holiday>
)
