/*
 * Moshi-mapped stage summary made of a calculating flag and, optionally, the current stage and the
 * judgement state, which both default to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonField

data class MemberStageSummary(
    @JsonField(name = "isCalculating")
    val isCalculating: Boolean,
    @JsonField(name = "currentMemberStage")
    val currentMemberStage: MemberStage? = null,
    @JsonField(name = "judgementState")
    val judgementState: MemberStageSummaryJudgementState? = null
)
