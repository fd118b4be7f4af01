package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * isCalculating is always required; the stage and judgement state may be null.
 */
data class MemberStageSummary(
    @Json(name = "isCalculating")
    val isCalculating: Boolean,
    @Json(name = "currentMemberStage")
    val currentMemberStage: MemberStage? = null,
    @Json(name = "judgementState")
    val judgementState: MemberStageSummaryJudgementState? = null
)
