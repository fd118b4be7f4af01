/*
 * Renders a horizontally scrolling row of circular image tiles with captions, and shows blank
 * shaded tiles while data loads. PopularItemList chooses between ten blank entries and the real
 * list based on isLoading, and passes that same flag to each PopularItem tile. While loading, each
 * tile turns off clicks and draws fading placeholders over its image and caption. A tap on a
 * loaded tile reports that entry's id upward through onClick.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.taldato.app.model.PopularItem
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

/**
 * The isLoading flag decides both which list is drawn and how each tile behaves, so the blank
 * entries are never clickable.
 */
@Composable
fun PopularItemList(
    popularItems: List<PopularItem>,
    isLoading: Boolean,
    onClick: (String) -> Unit,
) {
    // Placeholder entries shown while loading
    val dummyItems = List(10) {
        // The empty id is never passed to onClick, because clicks are disabled while isLoading is
        // true. The name is blank but not empty, so the caption still has width for its
        // placeholder to shade.
        PopularItem(id = "", imageUrl = "", name = "　　　　")
    }

    // Spacing of 8dp is added between every pair of row items, the spacer included.
    LazyRow(
        Modifier.padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The leading spacer is itself a row item, so the first tile starts 16 + 8 = 24dp from the
        // start edge.
        item {
            Spacer(modifier = Modifier.width(16.dp))
        }

        // When isLoading is true, popularItems is ignored even if it holds entries.
        val items = if (isLoading) dummyItems else popularItems

        items(items) { item ->
            PopularItem(
                imageUrl = item.imageUrl,
                text = item.name,
                onClick = { onClick(item.id) },
                isLoading = isLoading,
            )
        }
    }
}

/**
 * A single 76dp-wide tile: a 60dp circular image above a one-line caption, both shaded while
 * loading.
 */
@Composable
fun PopularItem(
    imageUrl: String,
    text: String,
    onClick: () -> Unit,
    isLoading: Boolean,
) {
    // With clicks disabled, a tap does nothing, so the blank entries cannot be selected.
    Column(
        modifier = Modifier
            .width(76.dp)
            .clickable(enabled = !isLoading, onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is cropped to fill a circle. During loading, the blank entries request an
        // empty URL under the placeholder.
        Image(
            painter = rememberImagePainter(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
            ),
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .placeholder(isLoading, highlight = PlaceholderHighlight.fade()),
            contentScale = ContentScale.Crop,
        )
        // Because softWrap is false, a long name stays on one line and is cut off with an
        // ellipsis.
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 8.dp)
                .placeholder(isLoading, highlight = PlaceholderHighlight.fade()),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
        )
    }
}

@Preview
@Composable
fun PreviewPopularItemList() {
    // The preview uses the same blank entries that the list uses while loading.
    val dummyItems = List(10) {
        PopularItem(id = "", name = "　　　　", imageUrl = "")
    }

    // The preview shows only the loading state, with all ten tiles shaded.
    PopularItemList(popularItems = dummyItems, isLoading = true, onClick = {})
}
