package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Elements use ListRankingPlansResponsePlan, a type distinct from the location plan type.
 */
data class ListRankingPlansResponse(
    @p_2(name = "plans")
    val plans: List<ListRankingPlansResponsePlan>,
)
