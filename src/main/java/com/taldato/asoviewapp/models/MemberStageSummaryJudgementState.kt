package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * judgementType defaults to JUDGEMENTTYPEUNSPECIFIED when omitted but stays nullable, so callers
 * must still handle null; memberStage may be absent.
 */
data class MemberStageSummaryJudgementState(
    @Json(name = "targetMonth")
    val targetMonth: Int,
    @Json(name = "isAchieved")
    val isAchieved: Boolean,
    @Json(name = "requiredUsageAmount")
    val requiredUsageAmount: Int,
    @Json(name = "requiredUsageCount")
    val requiredUsageCount: Int,
    @Json(name = "achievementRateOfUsageAmount")
    val achievementRateOfUsageAmount: Int,
    @Json(name = "achievementRateOfUsageCount")
    val achievementRateOfUsageCount: Int,
    @Json(name = "judgementType")
    val judgementType: MemberStageSummaryJudgementStateJudgementType? = MemberStageSummaryJudgementStateJudgementType.JUDGEMENTTYPEUNSPECIFIED,
    @Json(name = "memberStage")
    val memberStage: MemberStage? = null
)
