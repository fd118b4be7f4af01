/*
 * Renders one recommended plan as a fixed-width card, plus a placeholder with the same outline for
 * use while data loads. PlanCard keeps no state and reads every value from the plan it is given. A
 * tap on the card goes to onClickPlan, and a favorite change goes up through onChangeFavorite with
 * the plan code, so the caller owns the favorites map and must pass back an updated one for the
 * heart to change. The skip line, discount, reviews, age limit and regular price each add their
 * part only when the plan has a value for it. PlanCardSkeleton takes no input and lays out blocks
 * sized like the card's image, title, facility, location and price rows.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import app.model.RecommendFreeWordPlan
import com.taldato.app.ui.components.FavoriteButton as favoriteButton
import com.taldato.app.ui.components.ImagePager
import app.theme.BackgroundColor.Companion.backgroundColor
import app.theme.RatingColor.Companion.ratingColor1
import app.theme.TextColor.Companion.title1Color
import app.theme.TextColor.Companion.title2Color

@Composable
fun PlanCard(
    plan: RecommendFreeWordPlan,
    favorites: Map<String, Boolean>,
    onClickPlan: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 327 dp width matches the skeleton's image block, so loaded cards and placeholders line
    // up in a list.
    Column(
        modifier = modifier
            .width(327.dp)
            .wrapContentHeight()
            .clickable(onClick = onClickPlan)
            .background(color = backgroundColor),
    ) {
        // A null, zero or negative rate hides the badge: a rate of 0 gives false, while 15 gives
        // true. The !! at the badge relies on this check.
        val displayDiscountRate = plan.discountRate != null && plan.discountRate > 0

        // The pager, the icon row and the badge share this 190 dp box, and later children draw
        // over earlier ones. The row and badge therefore sit on top of the images, with TopCenter
        // pinning the row to the top edge.
        Box(modifier = Modifier.fillMaxWidth().height(190.dp), contentAlignment = Alignment.TopCenter) {
            // The page count is imageUrls.size and each page index maps to its URL, so an empty
            // list gives a pager with zero pages.
            ImagePager(
                plan.imageUrls.size,
                { plan.imageUrls[it] },
                false,
            )

            // お気に入り・スキップライン・メガ割アイコンエリア [
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Either the weighted skip-line slot or an equally weighted Spacer takes all the
                // width left of the heart, so the favorite button stays at the right edge in both
                // cases.
                if (plan.isSkipLine) {
                    skipLine(Modifier.weight(1.0f))
                } else {
                    Spacer(modifier = Modifier.weight(1.0f))
                }
                // A value in favorites overrides plan.isFavorite, so a toggle made on this screen
                // shows before the plan data is refreshed. Plans without an entry fall back to the
                // plan's own flag.
                // FavoriteButton's row fills the width it is given, so it is held to the heart's.
                Box(Modifier.width(IntrinsicSize.Min)) {
                    favoriteButton(
                        isFavorite = favorites[plan.planCode] ?: plan.isFavorite,
                        planId = plan.planCode,
                        onChangeFavorite = onChangeFavorite,
                    )
                }
            }

            // The badge is aligned to the box's bottom-start and padded 8 dp in and 20 dp up from
            // the image's lower-left corner.
            if (displayDiscountRate) {
                discountBadge(
                    discountRate = plan.discountRate!!,
                    modifier = Modifier.align(Alignment.BottomStart).padding(start = 8.dp, bottom = 20.dp),
                )
            }
            // お気に入り・スキップライン・メガ割アイコンエリア ]
        }

        Spacer(Modifier.height(8.dp))

        // 商品名
        Text(
            text = plan.planName,
            fontSize = 16.sp,
            color = title1Color,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.height(4.dp))

        // 施設名
        Text(
            text = plan.baseName,
            fontSize = 11.sp,
            color = title2Color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.height(4.dp))

        // レビュー
        if (plan.reviewCount != 0 || plan.rating != null) {
            NewRatingBar(
                rate = plan.rating,
                reviewCount = plan.reviewCount,
                starIconColor = ratingColor1,
                selectedStarIconColor = ratingColor1,
                reviewCountTextColor = title2Color,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(4.dp))
        }

        // 所在地
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_location),
                contentDescription = null,
                modifier = Modifier.size(11.dp),
                tint = title2Color,
            )
            // The weight gives the text the width left after the 11 dp icon and the 4 dp gap, so a
            // long location is cut to one line with an ellipsis instead of overflowing.
            Text(
                fontSize = 11.sp,
                text = plan.location,
                color = title2Color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1.0f),
            )
        }

        // 年齢制限
        if (plan.ageLimit != null) {
            // The spacer sits inside the null check, so a plan without an age limit adds no extra
            // gap before the price.
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_child_age),
                    contentDescription = null,
                    tint = title2Color,
                    modifier = Modifier.size(11.dp),
                )
                Text(
                    text = plan.ageLimit,
                    fontSize = 11.sp,
                    color = title2Color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1.0f),
                )
            }
        }

        Spacer(Modifier.height(4.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The selling price is always shown; the struck-through regular price is added to its
            // right only when regularPrice is non-null.
            priceText(price = plan.sellingPrice)

            plan.regularPrice?.let {
                // The value is converted to an Int and grouped with the default locale's
                // separator, so 12345 becomes "12,345" under a locale that groups with commas.
                val regularPrice = String.format("%,d", it.toInt())
                Spacer(modifier = Modifier.width(8.dp))
                // The grouped number is passed as the format argument of the regular_price_label
                // resource, and the result is drawn with a line through it.
                Text(
                    text = stringResource(id = R.string.regular_price_label, regularPrice),
                    color = title2Color,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textDecoration = TextDecoration.LineThrough,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

@Composable
fun PlanCardSkeleton() {
    // The block sizes follow the card: a 327 by 190 dp image clipped to 8 dp corners, then 8 dp
    // and 4 dp gaps as in PlanCard. There is no rating or age-limit block, so the placeholder
    // matches a card without those rows.
    Column(modifier = Modifier.wrapContentHeight().wrapContentWidth()) {
        // 写真
        TintedIcon(modifier = Modifier.clip(RoundedCornerShape(8.dp)).width(327.dp).height(190.dp))

        // This 8 dp gap matches the one between the image box and the title in PlanCard.
        Spacer(Modifier.size(8.dp))
        // 商品
        TintedIcon(modifier = Modifier.width(300.dp).height(42.dp))

        Spacer(Modifier.size(4.dp))

        // 施設名
        TintedIcon(modifier = Modifier.width(260.dp).height(13.dp))

        Spacer(Modifier.size(4.dp))

        // 所在地
        TintedIcon(modifier = Modifier.width(260.dp).height(13.dp))

        Spacer(Modifier.size(4.dp))

        // 金額
        TintedIcon(modifier = Modifier.width(200.dp).height(24.dp))
    }
}
