package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Only nextPageToken is optional; bases is required but may be empty.
 */
data class ListBasePlansResponse(
    @p_2(name = "bases")
    val bases: List<ListBasePlansResponseBase>,

    @p_2(name = "nextPageToken")
    val nextPageToken: String? = null,
)
