/*
 * Moshi-mapped stage judgement for one target month, holding whether it was achieved, the required
 * usage amount and count, and an integer achievement rate for each.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonField

/**
 * The six scalar fields have no defaults, so they must be supplied; judgementType defaults to
 * JUDGEMENTTYPEUNSPECIFIED rather than null, and memberStage defaults to null.
 */
data class MemberStageSummaryJudgementState(
    @JsonField(name = "targetMonth")
    val targetMonth: Int,
    @JsonField(name = "isAchieved")
    val isAchieved: Boolean,
    @JsonField(name = "requiredUsageAmount")
    val requiredUsageAmount: Int,
    @JsonField(name = "requiredUsageCount")
    val requiredUsageCount: Int,
    @JsonField(name = "achievementRateOfUsageAmount")
    val achievementRateOfUsageAmount: Int,
    @JsonField(name = "achievementRateOfUsageCount")
    val achievementRateOfUsageCount: Int,
    @JsonField(name = "judgementType")
    val judgementType: MemberStageSummaryJudgementStateJudgementType? = MemberStageSummaryJudgementStateJudgementType.JUDGEMENTTYPEUNSPECIFIED,
    @JsonField(name = "memberStage")
    val memberStage: MemberStage? = null
)
