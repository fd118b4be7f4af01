/*
 * Draws a recommended-plan card of fixed 154dp width, plus a gray skeleton column of the same
 * width and image height. The card has an image header carrying a favorite toggle and an optional
 * discount badge, then name, base name, rating, price and an optional coupon label, with an
 * optional skip line layered over its top-left corner. The card keeps no state of its own: the
 * favorite flag is read from the caller's favorites map, falling back to the plan's own value.
 * Card taps go to onClickPlan and favorite toggles go to onChangeFavorite.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.app.ui.components.FavoriteButton
import app.model.RecommendPlan
import app.theme.AccentColor
import app.theme.BadgeBackgroundColor
import app.theme.BadgeTextColor
import app.theme.CardBackgroundColor
import app.theme.SubTextColor
import coil.compose.rememberImagePainter

@Composable
fun DiscountBadge(discount: Int, modifier: Modifier = Modifier) {
    // The colour is read once and used by all four spans, so the whole badge shares one text
    // colour and differs only in size and weight.
    val textColor = BadgeTextColor.color
    // The four pieces are joined with no separators: the R.string.max text at 9sp, the number in
    // bold at 11sp, R.string.percent at 10sp, then R.string.price_off at 9sp. For example, a
    // discount of 30 puts a bold "30" between the smaller labels.
    val composed = buildAnnotatedString {
        withStyle(SpanStyle(color = textColor, fontSize = 9.sp)) { append(stringResource(R.string.max)) }
        withStyle(SpanStyle(color = textColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)) { append("$discount") }
        withStyle(SpanStyle(color = textColor, fontSize = 10.sp)) { append(stringResource(R.string.percent)) }
        withStyle(SpanStyle(color = textColor, fontSize = 9.sp)) { append(stringResource(R.string.price_off)) }
    }
    // Only the top-right corner is rounded. PlanCard pins the badge to the bottom-left of the
    // image, so its square corners lie along the image edges.
    Text(
        composed,
        modifier = modifier
            .background(BadgeBackgroundColor.color, RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
    )
}

@Composable
fun PlanCard(
    plan: RecommendPlan,
    cornerRadius: Dp,
    favorites: Map<String, Boolean>,
    isSkip: Boolean,
    onClickPlan: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null, zero or negative rate hides the badge. For example, null gives false, 0 gives false
    // and 15 gives true.
    val discount = plan.discountRate
    val showDiscount = discount != null && discount > 0
    val titleSpec = PlanCardTitleStyle.spec

    Box(modifier = modifier) {
        Card(
            modifier = Modifier
                .width(154.dp)
                .wrapContentHeight()
                .clickable(onClick = onClickPlan)
                .background(CardBackgroundColor.color),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp,
        ) {
            Column {
                Box(modifier = Modifier.fillMaxWidth().height(104.dp)) {
                    // crossfade fades the loaded image in, and allowHardware(false) asks Coil not
                    // to decode it into a hardware bitmap.
                    val painter = rememberImagePainter(plan.imageUrl) {
                        crossfade(true)
                        allowHardware(false)
                    }
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .height(104.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                    // A map entry takes priority over plan.isFavorite, so a toggle the caller has
                    // stored shows even before the plan object changes. A missing key falls back
                    // to the plan's flag.
                    FavoriteButton(
                        favorites[plan.planCode] ?: plan.isFavorite,
                        plan.planCode,
                        onChangeFavorite,
                    )
                    if (showDiscount) {
                        DiscountBadge(
                            discount = plan.discountRate!!,
                            modifier = Modifier.align(Alignment.BottomStart),
                        )
                    }
                }
                Spacer(Modifier.size(8.dp))
                // The title's height comes from the cornerRadius parameter, not from its text.
                // Longer titles are cut off by the maxLines and overflow settings in titleSpec.
                Text(
                    plan.planName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cornerRadius)
                        .padding(horizontal = 8.dp),
                    overflow = titleSpec.overflow,
                    maxLines = titleSpec.maxLines,
                    style = titleSpec.style,
                )
                Spacer(Modifier.size(4.dp))
                Text(
                    plan.baseName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = SubTextColor.color,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.size(4.dp))
                RatingRow(
                    plan.rating,
                    plan.reviewCount,
                    AccentColor.color,
                    AccentColor.color,
                    SubTextColor.color,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                )
                Spacer(Modifier.size(4.dp))
                priceText(plan.sellingPrice, Modifier.padding(horizontal = 8.dp))
                Spacer(Modifier.size(8.dp))
                // With a coupon, the label is fully visible. With no coupon and isSkip true, the
                // label is laid out at alpha 0. With neither, the label and its trailing spacer
                // are both left out, so the card is 8dp plus the label's height shorter.
                if (plan.couponDiscount || isSkip) {
                    // Without a coupon the label stays invisible but still takes its space.
                    val hidden = !plan.couponDiscount && isSkip
                    Text(
                        stringResource(R.string.discount_coupon_available),
                        modifier = Modifier
                            .alpha(if (hidden) 0f else 1f)
                            .padding(horizontal = 8.dp)
                            .border(1.dp, AccentColor.color, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = AccentColor.color,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.size(8.dp))
                }
            }
        }

        // skipLine is declared after the Card inside the same Box, so it is drawn over the card at
        // the top-left, 8dp down and at most 100dp wide.
        if (plan.isSkipLine) {
            skipLine(
                modifier = Modifier
                    .widthIn(max = 100.dp)
                    .padding(top = 8.dp)
                    .align(Alignment.TopStart),
            )
        }
    }
}

@Composable
fun PlanCardPlaceholder() {
    // The width and image height match PlanCard's 154dp and 104dp, so a skeleton takes up about
    // the same space as a real card.
    Column(modifier = Modifier.width(154.dp).wrapContentHeight()) {
        // Only the image block is clipped to 8dp corners, like the card shape. The bars below it
        // are left square.
        PlaceholderBox(Modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth().height(104.dp))
        Spacer(Modifier.size(8.dp))
        // The bars are separated by 2dp spacers, tighter than the real card's 4dp gaps.
        PlaceholderBox(Modifier.height(20.dp).fillMaxWidth())
        Spacer(Modifier.size(2.dp))
        PlaceholderBox(Modifier.height(20.dp).width(90.dp))
        Spacer(Modifier.size(2.dp))
        PlaceholderBox(Modifier.height(13.dp).fillMaxWidth())
        Spacer(Modifier.size(2.dp))
        PlaceholderBox(Modifier.height(24.dp).width(70.dp))
    }
}
