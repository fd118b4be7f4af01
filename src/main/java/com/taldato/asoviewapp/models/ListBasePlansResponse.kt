/*
 * A list of bases plus an optional nextPageToken, which is null by default.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListBasePlansResponse(
    @Json(name = "bases")
    val bases: List<ListBasePlansResponseBase>,

    @Json(name = "nextPageToken")
    val nextPageToken: String? = null,
)
