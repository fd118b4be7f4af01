/*
 * Shows remote images in a swipeable pager with a dot indicator laid over them, plus a
 * single-image variant. ImagePager creates one PagerState and passes it to both HorizontalPager
 * and PagerIndicator, so the dots follow whichever page the pager is on. PagerIndicator owns a
 * LazyListState that only code moves: each page change scrolls it, so a strip of dots at most
 * indicatorCount wide follows the current page. UrlImage draws a single image at the same fixed
 * height, with no pager and no indicator.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/**
 * Each page loads selector(page) for its own index, so selector must accept every value from 0 to
 * count - 1.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
public fun ImagePager(
    count: Int,
    selector: (Int) -> String,
    pageSizeFraction: Boolean,
) {
    Box(
        // Horizontal scroll deltas are fully consumed here
        modifier = f1.c_2.O(Modifier.fillMaxWidth(), pageSizeFraction, b0.g_2.l())
            .scrollable(rememberScrollableState(ToFloatSelector), Orientation.Horizontal),
        contentAlignment = Alignment.TopCenter,
    ) {
        // This same state drives the pager and the indicator, which is why it is created inside
        // the Box and not inside either child.
        val pagerState = rememberPagerState()
        HorizontalPager(count = count, state = pagerState) { page ->
            Image(
                painter = rememberImagePainter(
                    data = selector(page),
                    builder = {
                        b()
                        c()
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .height(180.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Fit,
            )
        }
        // A single page (or zero) gets no indicator, since there is nothing to switch to.
        if (count >= 2) {
            Column {
                // The 160dp top padding places the dots inside the 180dp image height, near its
                // bottom edge, because the Box stacks this Column over the pager.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 160.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    PagerIndicator(pagerState = pagerState)
                }
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
public fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    indicatorCount: Int = 7,
    indicatorSize: Dp = 8.dp,
    indicatorShape: Shape = CircleShape,
    spacing: Dp = 4.dp,
    activeColor: Color = Color.Gray,
    inactiveColor: Color = Color(0xB3FFFFFF),
) {
    // The user cannot scroll this list, so the LaunchedEffect below is the only thing that moves
    // it.
    val listState = rememberLazyListState()
    // With the defaults this is 6 * 4dp + 7 * 8dp = 80dp, enough for seven dots and the gaps
    // between them; with more pages, the rest sit outside this width.
    val width = (indicatorCount - 1) * spacing + indicatorCount * indicatorSize
    val indicatorSizePx = with(LocalDensity.current) { indicatorSize.toPx() }
    // Reading currentPage through derivedStateOf means the effect and the dot colours change only
    // when the page index changes.
    val currentItem by remember { derivedStateOf { pagerState.currentPage } }
    val itemCount = pagerState.pageCount

    // Keeps the current indicator centred in the row
    LaunchedEffect(currentItem) {
        val viewportWidth = listState.layoutInfo.viewportSize.width
        // For the first page the offset is 0. Otherwise, for an 8dp dot at density 2 (16px) in a
        // 160px viewport, it is 8 - 80 = -72.
        val offset = if (currentItem == 0) 0 else (indicatorSizePx / 2 - viewportWidth / 2).toInt()
        listState.g(currentItem, offset)
    }

    LazyRow(
        modifier = modifier.widthIn(max = width),
        state = listState,
        contentPadding = PaddingValues(vertical = spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = false,
    ) {
        // The index is read once here, so every dot compares against the same page.
        val current = currentItem
        items(itemCount) { index ->
            Box(
                modifier = Modifier
                    .size(indicatorSize)
                    .background(
                        color = if (index == current) activeColor else inactiveColor,
                        shape = indicatorShape,
                    )
            )
        }
    }
}

/**
 * Unlike ImagePager, the image is not clipped and no horizontal scrolling is intercepted.
 */
@Composable
public fun UrlImage(url: String, showPlaceholder: Boolean) {
    Box(
        modifier = f1.c_2.O(Modifier.fillMaxWidth(), showPlaceholder, b0.g_2.l()),
        contentAlignment = Alignment.TopCenter,
    ) {
        Image(
            painter = rememberImagePainter(data = url),
            contentDescription = null,
            modifier = Modifier
                .height(180.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )
    }
}
