/*
 * Moshi JSON model holding a required, non-null list of point-history tags.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class PointHistoryType(
    @Json(name = "tags")
    val tags: List<PointHistoryTypeTag>,
)
