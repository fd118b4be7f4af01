package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Tags has no default and cannot be null, so construction requires it.
 */
data class PointHistoryType(
    @p_2(name = "tags")
    val tags: List<PointHistoryTypeTag>,
)
