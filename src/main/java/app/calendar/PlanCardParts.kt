/*
 * Holds the pieces a plan card is built from: text specs shared by card titles, and thin
 * composables for the discount badge, the skip-the-line label, a loading placeholder and the
 * rating row. Each composable applies the caller's modifier and adds no outer layout of its own.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.BadgeTextColor
import app.theme.TextColors
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.taldato.app.R

/** Style, line count and overflow of one text on a plan card. */
data class PlanTextSpec(val style: TextStyle, val maxLines: Int, val overflow: TextOverflow)

/**
 * Title spec at 15sp bold, cut to two lines with an ellipsis; PlanCardTitleStyle below differs
 * only in its 13sp size.
 */
object PlanCardText {
    val title = PlanTextSpec(TextStyle(color = TextColors.primary, fontSize = 15.sp, fontWeight = FontWeight.Bold), 2, TextOverflow.Ellipsis)
}

object PlanCardTitleStyle {
    val spec = PlanTextSpec(TextStyle(color = TextColors.primary, fontSize = 13.sp, fontWeight = FontWeight.Bold), 2, TextOverflow.Ellipsis)
}

/** The discount badge, drawn only for a positive rate. */
@Composable
fun discountBadge(discountRate: Int?, modifier: Modifier = Modifier) {
    // A null rate and a rate of zero or below draw nothing, so callers can pass the plan's rate
    // unchecked; e.g. 0 shows no badge, 15 draws DiscountBadge(15).
    if (discountRate != null && discountRate > 0) DiscountBadge(discountRate, modifier)
}

/** Label for plans that skip the line. */
@Composable
fun skipLine(modifier: Modifier = Modifier) {
    // Only the end corners are rounded, so the label sits flush at its start edge; the text is one
    // line at most and gets an ellipsis when too long.
    Text(
        stringResource(R.string.skip_line),
        modifier = modifier
            .background(AccentColor.Main, RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = BadgeTextColor.color,
        fontSize = 11.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A grey box that shimmers while content loads. */
@Composable
fun PlaceholderBox(modifier: Modifier = Modifier) {
    // visible is always true, so the box only ever shows the fading placeholder; callers swap it
    // for the real content once that has loaded.
    Box(modifier.placeholder(visible = true, highlight = PlaceholderHighlight.fade()))
}

/** Stars, rating and review count of a plan. */
@Composable
fun NewRatingBar(rate: Float?, reviewCount: Int, starIconColor: Color, selectedStarIconColor: Color, reviewCountTextColor: Color, modifier: Modifier = Modifier) {
    // The two star colours go to RatingRow in the reverse of this function's order,
    // selectedStarIconColor first, then starIconColor; keep that order in step if RatingRow's
    // parameters change.
    RatingRow(rate, reviewCount, selectedStarIconColor, starIconColor, reviewCountTextColor, modifier)
}
