/*
 * Renders a member-stage card with Jetpack Compose. showStageCard chooses between a "calculating"
 * notice and a summary, then adds an underlined, clickable link to the stage program below either
 * one. showSummary builds a MyStageState from the nullable summary and reads its flags and values
 * to pick label strings. It then lays out a headline message and two progress items, one for usage
 * amount and one for usage count. showStageMessage composes the headline and hands its keywords to
 * highlightMatches, which bolds the first occurrence of each keyword inside the message.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.asoviewapp.models.MemberStageSummary
import theme.AppColor

/**
 * Shown while the stage is still being worked out: a bold 17sp title over a 13sp description,
 * centred, each followed by an 8dp gap.
 */
@Composable
fun showCalculating() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.member_stage_calculating),
            color = AppColor.Primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        Text(
            text = stringResource(R.string.member_stage_calculating_description),
            color = AppColor.Primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
    }
}

@Composable
fun showSummary(summary: MemberStageSummary?) {
    // The summary passes straight into MyStageState, and every value below is read from that
    // object rather than from the summary itself.
    val myStageState = MyStageState(summary)
    // Until the amount target is reached, the label uses the "progress" wording. Once it is
    // reached, the plain wording is used; the count label below follows the same rule.
    val currentUsage = if (!myStageState.isAchievedUsageAmount) {
        stringResource(R.string.member_stage_usage_amount_progress)
    } else {
        stringResource(R.string.member_stage_usage_amount)
    }
    val currentCount = if (!myStageState.isAchievedUsageCount) {
        stringResource(R.string.member_stage_usage_count_progress)
    } else {
        stringResource(R.string.member_stage_usage_count)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showStageMessage(myStageState, myStageState.isAchieved)

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        // The two items sit side by side. Each one sizes its own bar from the screen width, so
        // together they share the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            showStageItem(
                R.drawable.ic_member_stage_yen,
                myStageState.amountProgressRate,
                currentUsage,
                myStageState.isAchievedUsageAmount,
                myStageState.amountRequiredUsageValue,
                stringResource(R.string.member_stage_yen)
            )
            showStageItem(
                R.drawable.ic_member_stage_check,
                myStageState.countProgressRate,
                currentCount,
                myStageState.isAchievedUsageCount,
                myStageState.countRequiredUsageValue,
                stringResource(R.string.member_stage_count)
            )
        }
    }
}

/**
 * Draws one stage metric: an icon and a progress bar, with a label underneath. Below the label
 * comes either the achievement text or the remaining usage and its unit. weight is passed as the
 * bar's progress, which LinearProgressIndicator reads on a 0 to 1 scale.
 */
@Composable
fun showStageItem(
    id: Int,
    weight: Float,
    keyword: String,
    isAchieve: Boolean,
    usage: Int,
    unit: String,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Horizontal padding for each item: 16dp on screens wider than 360dp, otherwise 15dp.
    val width = (if (screenWidth > 360.dp) 16.dp else 15.dp)
    val marginSize = 4.dp
    // Icon edge length, which is also counted twice in the bar width. On a 400dp screen, (400 −
    // 4×16 − 2×20 − 2×8 − 48) / 2 = 232 / 2 = 116dp per bar.
    val maxWidthSize = 20.dp
    // Width left for one progress bar once paddings, icons and gaps are taken off
    val widthSmallPadding = (screenWidth - width * 4 - maxWidthSize * 2 - 8.dp * 2 - 48.dp) / 2
    // Matches the bar's left edge inside the row above: padding (width) + icon (20dp) + the 8dp
    // spacedBy gap. At 16dp padding, that is 44dp.
    val startPadding = 8.dp + maxWidthSize + width
    // Despite its name, this value becomes the horizontal gap between the number and its unit in
    // the row further down.
    val verticalPadding = if (screenWidth > 360.dp) 4.dp else 1.dp
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = width),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                painter = painterResource(id),
                contentDescription = "stage progress icon",
                modifier = Modifier
                    .size(maxWidthSize),
                tint = AppColor.Primary
            )

            LinearProgressIndicator(
                progress = weight,
                modifier = Modifier
                    .width(widthSmallPadding)
                    .height(8.dp),
                color = AppColor.Primary,
                strokeCap = StrokeCap.Round
            )
        }

        Spacer(
            modifier = Modifier
                .height(marginSize)
        )
        // The text block starts under the bar and is capped at the bar's width, so long labels
        // wrap instead of overflowing.
        Column(
            modifier = Modifier
                .padding(start = startPadding, top = 8.dp, bottom = 8.dp)
                .widthIn(max = widthSmallPadding),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = keyword,
                color = AppColor.Primary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal
            )

            Spacer(
                modifier = Modifier
                    .height(marginSize)
            )

            // When the target is achieved, the remaining number and unit are replaced by the
            // achievement text.
            if (isAchieve) {
                Text(
                    text = stringResource(R.string.member_stage_achievement),
                    color = AppColor.Primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(verticalPadding),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // "%,d" groups digits with the default locale's separator, so 12345 shows as
                    // "12,345" under an English locale.
                    Text(
                        text = "%,d".format(usage),
                        color = AppColor.Primary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // With bottom alignment, the 3dp bottom padding lifts the smaller 13sp unit so
                    // it lines up better against the 22sp number.
                    Text(
                        text = unit,
                        modifier = Modifier
                            .padding(bottom = 3.dp),
                        color = AppColor.Primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

@Composable
fun showStageCard(
    onClickStageProgram: () -> Unit,
    memberStageSummary: MemberStageSummary?
) {
    // Only an explicit true shows the calculating notice. A null summary, or a false flag, goes to
    // showSummary, which then receives that null.
    if (memberStageSummary?.isCalculating == true) {
        showCalculating()
    } else {
        showSummary(memberStageSummary)
    }

    // This column is emitted after either branch as a sibling in the caller's layout, so the link
    // appears in both states.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.member_stage_view_stage_program),
            modifier = Modifier
                .clickable { onClickStageProgram() },
            color = AppColor.Primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            style = TextStyle(
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

/**
 * Picks one of four headline strings from isAchieve and isKeep; only the achieved forms include
 * targetMonth. The stage-name keyword is always highlighted, and the "this month" keyword is added
 * only when the stage is not yet achieved.
 */
@Composable
fun showStageMessage(
    myStageState: MyStageState,
    isAchieve: Boolean
) {
    val currentStageName = myStageState.judgementDisplayStageName
    val message = if (isAchieve) {
        if (myStageState.isKeep) {
            stringResource(
                R.string.member_stage_achieve_keep,
                "${myStageState.targetMonth}",
                currentStageName
            )
        } else {
            stringResource(
                R.string.member_stage_achieve_up,
                "${myStageState.targetMonth}",
                currentStageName
            )
        }
    } else {
        if (myStageState.isKeep) {
            stringResource(
                R.string.member_stage_keep,
                currentStageName
            )
        } else {
            stringResource(
                R.string.member_stage_up,
                currentStageName
            )
        }
    }
    val keywordList = if (isAchieve) {
        listOf(
            stringResource(
                R.string.member_stage_stage_name,
                currentStageName
            )
        )
    } else {
        listOf(
            stringResource(
                R.string.member_stage_stage_name,
                currentStageName
            ),
            stringResource(R.string.member_stage_this_month)
        )
    }
    // Both font sizes are 13sp, so the keywords differ from the rest of the text only by being
    // bold.
    highlightMatches(message, keywordList, 13.sp, 13.sp, FontWeight.Bold, FontWeight.Normal)
}

/**
 * First styles the whole text with the base colour, size and weight. It then lays each match's
 * style over the range of that match's first occurrence. A keyword that appears twice is styled
 * only at its first position, and listing the same keyword twice styles that same range twice.
 */
@Composable
fun highlightMatches(
    text: String,
    matches: List<String>,
    matchFontSize: TextUnit,
    baseFontSize: TextUnit,
    matchWeight: FontWeight,
    baseWeight: FontWeight
) {
    val highlightedText = buildAnnotatedString {
        withStyle(SpanStyle(color = AppColor.Primary, fontSize = baseFontSize, fontWeight = baseWeight)) {
            append(text)
        }
        // For example, in "Reach Gold this month" the keyword "Gold" gives indexOf 6, so the
        // styled range runs from 6 to 10.
        matches.forEach {
            addStyle(
                SpanStyle(
                    fontSize = matchFontSize,
                    fontWeight = matchWeight
                ),
                start = text.indexOf(it),
                end = text.indexOf(it) + it.length
            )
        }
    }
    Text(highlightedText)
}
