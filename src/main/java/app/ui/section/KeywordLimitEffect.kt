/*
 * Writes true to maxLinesChecker when keywords has at most flowRowMax entries, for example 5 of 6,
 * and false otherwise.
 */
package app.ui.section

import androidx.compose.runtime.MutableState

internal suspend fun KeywordLimitEffect(keywords: List<String>,
    flowRowMax: Int,
    maxLinesChecker: MutableState<Boolean>
) {
    val hasMoreThanThreeLines = keywords.size <= flowRowMax
    maxLinesChecker.value = hasMoreThanThreeLines
}
