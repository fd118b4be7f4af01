package com.taldato.asoviewapp.models

import json.JsonName

/**
 * holidays has no default, so every instance must be given a list.
 */
data class ListHolidaysResponse(
    @JsonName("holidays")
    val holidays: List<Holiday>
)
