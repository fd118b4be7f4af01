package com.taldato.asoviewapp.models

import json.JsonName

/**
 * Only nextPageToken may be omitted; it is nullable and defaults to null.
 */
data class ListFavoritePlansResponse(
    @JsonName("plans")
    val plans: List<ListFavoritePlansResponsePlan>,
    @JsonName("nextPageToken")
    val nextPageToken: String? = null
)
