package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Groups and categories share one element type with identical fields.
 */
data class ListRankingLeisuresResponse(
    @p_2(name = "leisureCategoryGroups")
    val leisureCategoryGroups: List<ListRankingLeisuresResponseLeisure>,
    @p_2(name = "leisureCategories")
    val leisureCategories: List<ListRankingLeisuresResponseLeisure>,
)
