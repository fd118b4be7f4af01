/*
 * Renders one recommendation as a fixed-width clickable card. A cropped cover image sits at the
 * top, with an optional skip-line tag and a rating badge laid over it, followed by a one-line
 * location and a name of up to two lines. The card keeps no state of its own and reads only
 * RecommendBase fields. Tapping anywhere on it reports the base's code through onClickBase.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.RecommendBase
import app.theme.AppColors
import app.theme.NeutralColors
import app.theme.RatingColors
import app.theme.ReviewColors
import coil.compose.rememberImagePainter

@Composable
fun ItemCard(
    base: RecommendBase,
    onClickBase: (baseCode: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The width is fixed at 264dp, while the height wraps the 176dp image area, the two 8dp
    // spacers and the text lines.
    Column(
        modifier = modifier
            .width(264.dp)
            .wrapContentHeight()
            .clickable {
                // Only baseCode is handed back, so the caller must look up any other details of
                // the tapped base itself.
                onClickBase(base.baseCode)
            }
            .background(AppColors.cardBackground)
    ) {
        // The box has the same fixed 176dp height as the image, so the top-start and bottom-start
        // overlays line up with the image edges even before the picture has loaded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp)
        ) {
            // Coil loads imageUrl into the painter. A null contentDescription leaves the image out
            // of accessibility announcements.
            val painter = rememberImagePainter(data = base.imageUrl)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .height(176.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // The tag is capped at 200dp wide so it cannot stretch across the whole 264dp image.
            if (base.isSkipLine) {
                skipLine(
                    modifier = Modifier
                        .widthIn(max = 200.dp)
                        .padding(top = 8.dp)
                        .align(Alignment.TopStart)
                )
            }

            // Rating badge drawn over the image
            if (base.rating != null || base.reviewCount > 0) {
                // The badge rounds only its top-end and bottom-start corners, so its bottom-left
                // matches the image's 8dp clipped corner. For example, a null rating with
                // reviewCount 3 still shows the badge and passes null to RatingRow, while a null
                // rating with 0 reviews hides it.
                Box(
                    modifier = Modifier
                        .background(
                            NeutralColors.badgeBackground,
                            RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 8.dp)
                        )
                        .padding(4.dp)
                        .align(Alignment.BottomStart)
                ) {
                    // The three colours are passed positionally, so their order must match
                    // RatingRow's parameter order.
                    RatingRow(
                        rating = base.rating,
                        reviewCount = base.reviewCount,
                        RatingColors.star,
                        ReviewColors.text,
                        ReviewColors.text,
                        modifier = Modifier.wrapContentSize(),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        // Long locations are cut to one line and end in an ellipsis.
        Text(
            fontSize = 10.sp,
            text = base.location,
            modifier = Modifier.fillMaxWidth(),
            color = NeutralColors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.size(8.dp))
        // The name may wrap to a second line, and anything beyond two lines is ellipsized, so the
        // card's height varies only between one and two name lines.
        Text(
            fontSize = 15.sp,
            text = base.baseName,
            modifier = Modifier.fillMaxWidth(),
            color = NeutralColors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
