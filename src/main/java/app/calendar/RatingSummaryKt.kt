/*
 * Draws a compact row with a half-star-rounded star rating, the numeric rating and a formatted
 * review count, each shown only when it has data. RatingOrReviewCount wraps RatingRow: when there
 * is neither a rating nor any reviews, it reserves a gap as wide as the measured review-count text
 * so that nearby layout keeps its width.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.measureTextWidth
import com.taldato.app.R

@Composable
fun RatingRow(rating: Float?, reviewCount: Int, starColor: Color, ratingColor: Color, countColor: Color, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null rating skips both the stars and the number.
        rating?.let { r ->
            // Rounds the rating down to the nearest half star
            val roundedRating = if (r < r.toInt().toFloat() + 0.5f) r.toInt().toFloat() else r.toInt().toFloat() + 0.5f
            // For example, 3.7 draws 3.5 stars and 3.2 draws 3.0, while the text below still shows
            // the unrounded 3.7.
            StarRating(
                rating = roundedRating,
                color = starColor
            )
            Text(
                text = r.toString(),
                color = ratingColor,
                overflow = RatingStyles.reviewStyle.overflow,
                maxLines = RatingStyles.reviewStyle.maxLines,
                style = RatingStyles.reviewStyle.textStyle,
            );
        }
        // Zero or negative counts are hidden; "%,d" groups digits with the default locale's
        // separator, so 12345 becomes 12,345.
        if (reviewCount > 0) {
            Text(
                text = stringResource(R.string.format_review_count,  "%,d".format(reviewCount)),
                color = countColor,
                overflow = RatingStyles.reviewStyle.overflow,
                maxLines = RatingStyles.reviewStyle.maxLines,
                style = RatingStyles.reviewStyle.textStyle,
            )
        }
    }
}

// Shows the rating row, or an empty space as wide as the review count text when there is nothing to show
@Composable
fun RatingOrReviewCount(rating: Float?, reviewCount: Int, starColor: Color, ratingColor: Color, countColor: Color, modifier: Modifier = Modifier) {
    // Built and measured on every call, even when the row is shown, so the gap matches the text
    // RatingRow would draw.
    val reviewCountText = stringResource(R.string.format_review_count,  "%,d".format(reviewCount))
    // Measured with the same reviewStyle that RatingRow uses; the result is then read as a dp
    // value.
    val reviewCountWidth = measureTextWidth(reviewCountText, RatingStyles.reviewStyle)
    // A rating with zero reviews, or reviews with a null rating, still goes to RatingRow.
    if (rating == null && reviewCount == 0) {
        // 適切なサイズのスペーサーを追加して、非表示のレイアウトを確保
        Spacer(modifier = modifier.width(reviewCountWidth.dp))
    } else {
        RatingRow(rating, reviewCount, starColor, ratingColor, countColor, modifier)
    }
}
