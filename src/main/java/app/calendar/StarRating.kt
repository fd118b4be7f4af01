/*
 * Draws a row of star icons for a numeric rating: whole stars below the rating are filled, stars
 * above it are outlined, and the star holding the fractional part is partly filled. A partial star
 * stacks a filled icon over an outline icon and clips the filled one with
 * FractionalWidthShape(fraction).
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.taldato.app.R
import theme.AppColors

/**
 * 空の星（アウトライン）
 */
@Composable
internal fun EmptyStar(size: Dp, tint: Color, modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.img_star_empty),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = tint,
    )
}

/**
 * 塗りつぶした星
 */
@Composable
internal fun FilledStar(size: Dp, tint: Color, modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.img_star_fill),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = tint,
    )
}

/**
 * fraction の割合だけ塗りつぶした星
 */
@Composable
internal fun PartialStar(size: Dp, tint: Color, fraction: Float, modifier: Modifier = Modifier) {
    Box(contentAlignment = Alignment.TopCenter) {
        // The outline is drawn first so the clipped filled star paints over it.
        EmptyStar(size, tint, modifier)
        Box(
            modifier = Modifier.graphicsLayer(
                shape = FractionalWidthShape(fraction),
                clip = true,
            ),
            contentAlignment = Alignment.TopCenter,
        ) {
            FilledStar(size, tint, modifier)
        }
    }
}

@Composable
internal fun StarRating(
    rating: Float,
    starCount: Int = 5,
    starSize: Dp = 6.dp,
    spacing: Dp = 2.15.dp,
    color: Color = AppColors.StarColor,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // With rating 3.4 and five stars, stars 1–3 are filled, star 4 is partial with fraction
        // 0.4, and star 5 is empty; a starCount of 0 gives an empty row.
        for (i in 1..starCount) {
            when {
                rating >= i -> {
                    FilledStar(size = starSize, tint = color)
                }

                // A rating exactly equal to i - 1 fails this test, so that star becomes partial
                // with fraction 0 rather than empty.
                rating < i - 1 -> {
                    EmptyStar(size = starSize, tint = color)
                }

                else -> {
                    // This branch runs only when i - 1 <= rating < i, so the fraction stays in [0,
                    // 1).
                    val fraction = rating - (i - 1)
                    PartialStar(size = starSize, tint = color, fraction = fraction)
                }
            }
        }
    }
}
