/*
 * Draws one recommended-plan card: a fixed-size clickable Card with a cropped header image, a
 * favorite toggle and a discount badge stacked on the image, then the plan name, base name, rating
 * and price, plus an optional skip-the-line badge. Card taps go to onClickPlan, and favorite
 * toggles go back through onChangeFavorite with the plan code. The caller's favorites map takes
 * precedence over the plan's own flag. For example, an entry of false for the plan code passes
 * false even when plan.isFavorite is true, and a missing key falls back to plan.isFavorite.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.RecommendPlan
import app.theme.NeutralColors
import app.theme.RatingColors
import app.theme.SurfaceColors
import coil.compose.rememberAsyncImagePainter
import com.taldato.app.ui.components.FavoriteButton as favoriteButton
import coil.request.ImageRequest

@Composable
fun PlanCard(
    plan: RecommendPlan,
    width: Float,
    favorites: Map<String, Boolean>,
    onClickPlan: () -> Unit,
    onChangeFavorite: (planCode: String, value: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Box lets the skip-the-line badge be layered over the Card. The caller's modifier
    // sizes and places this Box, not the Card.
    Box(modifier = modifier) {
        // Width is fixed at 264dp, and the height starts at 288dp but may grow with its content.
        // The whole card surface is the click target.
        Card(
            modifier = Modifier
                .defaultMinSize(minHeight = 288.dp)
                .width(264.dp)
                .clickable {
                    onClickPlan()
                },
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {
            Column {
                // Children of this Box are stacked in order, so the favorite button and the
                // discount badge are drawn on top of the image.
                Box {
                    // Coil loads plan.imageUrl asynchronously with a crossfade, using the current
                    // Android context.
                    val imagePainter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(plan.imageUrl)
                            .crossfade(true)
                            .build()
                    )
                    // Only the top corners are rounded, matching the Card's 8dp shape. Clip comes
                    // before background, so the placeholder color that shows while no image is
                    // drawn is clipped too. Crop fills the full width and the 176dp height,
                    // trimming any overflow.
                    Image(
                        painter = imagePainter,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
                            .fillMaxWidth()
                            .height(176.dp)
                            .background(SurfaceColors.placeholder),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )

                    //現在のお気に入りフラグを取得
                    favoriteButton(
                        isFavorite = favorites[plan.planCode] ?: plan.isFavorite,
                        planId = plan.planCode
                    ) { planCode, isChecked ->
                        onChangeFavorite(planCode, isChecked)
                    }
                    // Anchored to the image's bottom-left corner, 8dp in from both edges.
                    discountBadge(
                        discountRate = plan.discountRate,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, bottom = 8.dp),
                    )
                }
                // Text block under the image, inset 8dp on every side, with 4dp spacers between
                // rows.
                Column(
                    modifier = Modifier.padding(8.dp)
                ) {
                    Text(
                        text = plan.planName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(width.dp),
                        color = PlanCardText.title.style.color,
                        fontSize = PlanCardText.title.style.fontSize,
                        overflow = PlanCardText.title.overflow,
                        maxLines = PlanCardText.title.maxLines,
                        style = PlanCardText.title.style
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The base name is limited to one line with an ellipsis.
                    Text(
                        text = plan.baseName,
                        modifier = Modifier.fillMaxWidth(),
                        color = NeutralColors.primary,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    RatingOrReviewCount(
                        rating = plan.rating,
                        reviewCount = plan.reviewCount,
                        RatingColors.star,
                        RatingColors.star,
                        NeutralColors.secondary,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    priceText(
                        price = plan.sellingPrice,
                        modifier = Modifier
                    )
                }
            }
        }
        // Skip-the-line badge drawn over the top-left of the card
        if (plan.isSkipLine) {
            // Added after the Card in the outer Box, so it is drawn on top of it. It is capped at
            // 200dp wide and inset 8dp from the top only.
            skipLine(
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .padding(top = 8.dp)
                    .align(Alignment.TopStart)
            )
        }
    }
}
