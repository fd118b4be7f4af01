/*
 * Derives display values for the member's stage from an optional summary's judgement state. These
 * are achievement flags, percentage rates turned into fractions and tenth-step progress values,
 * required amounts, a keep flag, the stage name and the target month. Every derived property is
 * reassigned in init, so any values passed to the constructor for them are replaced.
 */
package app.calendar

import com.taldato.asoviewapp.models.MemberStageSummary
import com.taldato.asoviewapp.models.MemberStageSummaryJudgementStateJudgementType
import kotlin.math.floor

/**
 * マイステージのUI状態
 * memberStageSummary の judgementState をもとにUI用の値を算出する
 */
data class MyStageState(
	val memberStageSummary: MemberStageSummary?,
	var isAchieved: Boolean = false,
	var isAchievedUsageAmount: Boolean = false,
	var isAchievedUsageCount: Boolean = false,
	var isKeep: Boolean = false,
	var amountRate: Float = 0f,
	var amountProgressRate: Float = 0f,
	var amountRequiredUsageValue: Int = 0,
	var countRate: Float = 0f,
	var countProgressRate: Float = 0f,
	var countRequiredUsageValue: Int = 0,
	var judgementDisplayStageName: String = "",
	var targetMonth: Int = 0
) {
	init {
		// 達成状況フラグ
		isAchieved =
			memberStageSummary?.judgementState?.isAchieved ?: false
		// A missing summary or judgement state compares null to 0, which is false, so the flag
		// then equals isAchieved.
		isAchievedUsageAmount =
			isAchieved || (memberStageSummary?.judgementState?.requiredUsageAmount == 0)
		isAchievedUsageCount =
			isAchieved || (memberStageSummary?.judgementState?.requiredUsageCount == 0)

		// 利用金額達成率
		amountRate =
			(memberStageSummary?.judgementState?.achievementRateOfUsageAmount ?: 0) / 100f
		// Truncates down to a tenth: a rate of 57 gives an amountRate of 0.57 and a progress of
		// 0.5.
		amountProgressRate =
			(floor(amountRate * 10.0) / 10.0).toFloat()
		amountRequiredUsageValue =
			memberStageSummary?.judgementState?.requiredUsageAmount ?: 0

		// 利用回数達成率
		countRate =
			(memberStageSummary?.judgementState?.achievementRateOfUsageCount ?: 0) / 100f
		countProgressRate =
			(floor(countRate * 10.0) / 10.0).toFloat()
		countRequiredUsageValue =
			memberStageSummary?.judgementState?.requiredUsageCount ?: 0

		// キープフラグ
		isKeep =
			memberStageSummary?.judgementState?.judgementType ==
				MemberStageSummaryJudgementStateJudgementType.STAGEKEEP

		// ステージ名
		judgementDisplayStageName =
			memberStageSummary?.judgementState?.memberStage?.displayName ?: ""

		// 対象月
		targetMonth =
			memberStageSummary?.judgementState?.targetMonth ?: 0
	}
}
