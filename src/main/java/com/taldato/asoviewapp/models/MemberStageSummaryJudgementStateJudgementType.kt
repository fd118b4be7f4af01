/*
 * Maps the three judgement-type strings in JSON to enum constants. Moshi uses the @Json names, and
 * decode/encode convert untyped values by hand through the same strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

enum class MemberStageSummaryJudgementStateJudgementType(val value: String) {
    @Json(name = "JUDGEMENT_TYPE_UNSPECIFIED")
    JUDGEMENTTYPEUNSPECIFIED("JUDGEMENT_TYPE_UNSPECIFIED"),

    @Json(name = "STAGE_KEEP")
    STAGEKEEP("STAGE_KEEP"),

    @Json(name = "STAGE_UP")
    STAGEUP("STAGE_UP");

    override fun toString(): String = value

    companion object {
        /**
         * Returns the constant that is the same object as data, or whose value matches
         * data.toString() ignoring case; for example "stage_up" gives STAGEUP, while null or no
         * match gives null.
         */
        fun decode(data: kotlin.Any?): MemberStageSummaryJudgementStateJudgementType? {
            if (data != null) {
                lateinit var lowerCaseData: String

                lowerCaseData = data.toString().lowercase()

                for (item in MemberStageSummaryJudgementStateJudgementType.values()) {
                    if (
                        data === item ||
                        lowerCaseData.equals(item.toString().lowercase())
                    ) {
                        return item
                    }
                }
            }
            return null
        }

        /**
         * Any input that is not one of these constants, null included, yields null.
         */
        fun encode(data: kotlin.Any?): String? {
            if (data is MemberStageSummaryJudgementStateJudgementType) {
                return data.toString()
            }
            return null
        }
    }
}
