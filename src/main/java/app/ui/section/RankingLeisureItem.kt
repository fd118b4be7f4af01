package app.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.TextColors
import coil.compose.AsyncImage
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

/**
 * One leisure of the ranking row: its round image over its name, as wide as the modifier makes it.
 */
@Composable
fun RankingLeisureItem(leisure: ListRankingLeisuresResponseLeisure, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // fillMaxWidth then aspectRatio(1f) makes the image a square of the column's width before
        // the circle clip, and Crop fills that square without letterboxing; e.g. an 80dp-wide
        // column gives an 80dp circle.
        AsyncImage(
            model = leisure.imageUrl,
            contentDescription = leisure.displayName,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(4.dp))
        // The name wraps to two lines at most, ends in an ellipsis when longer, and is centred
        // under the image.
        Text(
            text = leisure.displayName,
            color = TextColors.primary,
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The loading stand-in for one leisure: a grey circle over a grey name bar.
 */
@Composable
fun RankingItemPlaceholder() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Both grey shapes take AppColors.placeholder from app.ui.theme, not the app.theme
        // colours.
        Box(Modifier.size(64.dp).clip(CircleShape).background(AppColors.placeholder))
        Spacer(Modifier.height(4.dp))
        Box(Modifier.size(48.dp, 12.dp).background(AppColors.placeholder))
    }
}
