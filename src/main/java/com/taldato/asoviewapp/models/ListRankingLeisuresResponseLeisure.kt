package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * All three fields are non-null strings with no defaults.
 */
data class ListRankingLeisuresResponseLeisure(
    @p_2(name = "name")
    val name: String,
    @p_2(name = "displayName")
    val displayName: String,
    @p_2(name = "imageUrl")
    val imageUrl: String,
)
