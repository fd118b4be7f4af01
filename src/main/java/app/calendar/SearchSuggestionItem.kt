/*
 * Shows one suggested keyword as a full-width row: a 32 dp circular image loaded asynchronously
 * from imageUrl, then the display name and, if present, a smaller guide line. Tapping anywhere in
 * the row calls onClicked.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import app.theme.BackgroundColors
import app.theme.TextColors
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2ResponseSuggestion

@Composable
fun SearchSuggestionItem(
    suggest: ListSearchSuggestedKeywordsV2ResponseSuggestion,
    onClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClicked() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil builds the painter from an ImageRequest with crossfade turned on, so the image
        // fades in over the placeholder once it loads.
        val painter = rememberAsyncImagePainter(
            model = LocalContext.current
                .let { context ->
                    ImageRequest
                        .Builder(context)
                        .data(suggest.imageUrl)
                        .crossfade(true)
                        .build()
                },
        )

        // The clip comes first, so the placeholder background is also drawn inside the circle.
        // Crop scales the image to fill the 32 dp circle.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp)
                .background(BackgroundColors.placeholder),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // This leaves an 8 dp gap between the image and the text column.
        Spacer(modifier = Modifier.size(8.dp))

        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The name can take up to two lines before it is cut off with an ellipsis.
            Text(
                color = TextColors.primary,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                text = suggest.displayName
            )
            // Copying guide into a local val lets the null check below smart-cast it to String.
            val guide = suggest.guide
            // When guide is null or empty the second line is left out, and the row shows only the
            // name.
            if (!guide.isNullOrEmpty()) {
                Text(
                    color = TextColors.secondary,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    text = guide
                )
            }
        }
    }
}
