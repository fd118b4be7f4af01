package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields are non-null without defaults, so each must be given.
 */
data class PointHistoryTypeTag(
    @p_2(name = "name")
    val name: String,
    @p_2(name = "displayName")
    val displayName: String,
)
