package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Plans is a required list with no default value.
 */
data class ListRankingLocationPlansResponse(
    @p_2(name = "plans")
    val plans: List<ListRankingLocationPlansResponsePlan>,
)
