/*
 * Maps a leisure ranking reply's JSON onto two Kotlin lists through Moshi.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Category groups and categories reuse one item type, so both lists carry the same three fields.
 */
data class ListRankingLeisuresResponse(
    @Json(name = "leisureCategoryGroups")
    val leisureCategoryGroups: List<ListRankingLeisuresResponseLeisure>,
    @Json(name = "leisureCategories")
    val leisureCategories: List<ListRankingLeisuresResponseLeisure>,
)
