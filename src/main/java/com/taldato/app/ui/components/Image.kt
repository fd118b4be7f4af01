/*
 * Shows images loaded from URL strings through Coil painters: a swipeable pager of cropped images
 * with dots laid over it, a single cropped image, and a plain row of dots. Both image containers
 * draw an accompanist fade placeholder while isLoading is true. ImagePager creates the PagerState
 * and passes it to PagerIndicator. PagerIndicator reads the current page and scrolls its own
 * LazyRow, which users cannot scroll, so that page's dot stays centred. It hands each dot's scale
 * and colour to indicatorItems, which works out a range of mid-size dots around the selected page.
 */
package com.taldato.app.ui.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImagePager(
    count: Int,
    selector: (Int) -> String,
    isLoading: Boolean,
) {
    // The scrollable's lambda returns the whole delta as consumed and keeps no position, so this
    // Box reports horizontal drags as handled without moving anything itself.
    Box(
        Modifier
            .fillMaxWidth()
            .placeholder(
                visible = isLoading,
                highlight = PlaceholderHighlight.fade()
            )
            .scrollable(
                state = rememberScrollableState { it },
                orientation = Orientation.Horizontal
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // One state is created outside the pages so the pager and the overlaid indicator read the
        // same current page.
        val pagerState = rememberPagerState()
        // selector is called with each composed page index, from 0 to count-1, and its string is
        // passed to Coil as the image data.
        HorizontalPager(
            count = count,
            state = pagerState,
        ) { page ->
            val url = selector(page)
            // The image is cropped to fill a fixed 180dp height at full width, and a null
            // contentDescription leaves it unlabelled for accessibility services.
            Image(
                painter = rememberImagePainter(data = url),
                contentDescription = null,
                modifier = Modifier
                    .height(180.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        // With zero or one image no indicator is drawn.
        if (count >= 2) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 160dp top padding starts the dots 20dp above the bottom of the 180dp image,
                // overlapping it because the Box stacks its children from TopStart.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 160.dp,
                            bottom = 8.dp
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    PagerIndicator(pagerState = pagerState)
                }
            }
        }
    }
}

/**
 * Draws currentCount fixed 6dp dots, with the dot at currentPosition in opaque white and the
 * others in the same white at reduced alpha; it never scrolls or rescales.
 */
@Composable
fun ImageIndicator(
    currentPosition: Int,
    currentCount: Int,
) {
    // The width is 12dp per dot, so 5 dots give a 60dp row: 30dp of dots, with the rest spread
    // evenly around them.
    Row(
        Modifier.width((currentCount * 12).dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        repeat(currentCount) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(if (currentPosition == it) Color.White else Color(0xB3FFFFFF))
            )
        }
    }
}

/**
 * The LazyRow holds one dot per page but is width-capped, so only about indicatorCount dots are
 * visible. The current page's dot is kept centred by scrolling.
 */
@ExperimentalPagerApi
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    indicatorCount: Int = 7,
    indicatorSize: Dp = 8.dp,
    indicatorShape: Shape = CircleShape,
    space: Dp = 4.dp,
    activeColor: Color = Color.White,
    inActiveColor: Color = Color(0xB3FFFFFF)
) {
    // list state for list to control scrolling
    val listState: LazyListState = rememberLazyListState()

    // total width of indicator list
    val totalWidth: Dp = indicatorCount * indicatorSize + (indicatorCount - 1) * space

    // width of item in pixel
    val widthInPx = with(LocalDensity.current) {
        // At density 2 the default 8dp gives 16f. Only the centring offset in the effect below
        // uses this value.
        indicatorSize.toPx()
    }

    val currentItem = remember {
        // derivedStateOf makes readers recompose only when the page number changes, not on every
        // change to the pager state.
        derivedStateOf { pagerState.currentPage }
    }

    // The effect restarts on each page change, which cancels any scroll animation still running
    // for the previous page.
    LaunchedEffect(key1 = currentItem.value) {
        // A negative offset places the item's start that far past the viewport start, so half the
        // dot minus half the viewport centres it. With a 160px viewport and a 16px dot the offset
        // is 8 - 80 = -72, putting the dot at 72..88px. Page 0 uses 0, which keeps the first dot
        // at the left edge.
        listState.animateScrollToItem(
            index = currentItem.value,
            scrollOffset = if (currentItem.value == 0) 0 else (widthInPx / 2 - listState.layoutInfo.viewportSize.width / 2).toInt()
        )
    }

    // With the defaults the row is at most 7 × 8dp + 6 × 4dp = 80dp wide. Dots beyond that are
    // reached only through the effect's scroll, since user scrolling is off.
    LazyRow(
        // width limited to the space needed by the visible indicators
        modifier = modifier.widthIn(1.dp, totalWidth),
        // setting list state to the list
        state = listState,
        contentPadding = PaddingValues(vertical = space),
        reverseLayout = false,
        // gap between items = space
        horizontalArrangement = Arrangement.spacedBy(space),
        userScrollEnabled = false
    ) {
        // pageCount is used as the item count, so there is one dot per page and only the width cap
        // limits how many show.
        indicatorItems(
            itemCount = pagerState.pageCount,
            selectedIndex = currentItem.value,
            indicatorCount = indicatorCount,
            indicatorShape = indicatorShape,
            activeColor = activeColor,
            inActiveColor = inActiveColor,
            indicatorSize = indicatorSize
        )
    }
}

/**
 * Uses the same placeholder and 180dp crop as one ImagePager page, but with square corners and no
 * indicator.
 */
@Composable
fun SingleImage(
    url: String,
    isLoading: Boolean,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade()),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = rememberImagePainter(data = url),
            contentDescription = null,
            modifier = Modifier
                .height(180.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Each dot's scale comes from a range of mid-size dots around selectedIndex. The range is shifted
 * inward at either end of the list so it keeps its width.
 */
private fun LazyListScope.indicatorItems(
    itemCount: Int,
    selectedIndex: Int,
    indicatorCount: Int,
    indicatorShape: Shape,
    activeColor: Color,
    inActiveColor: Color,
    indicatorSize: Dp
) {

    // half of the indicator count, the center of the visible indicators
    val size: Int = indicatorCount / 2

    items(
        count = itemCount,
    ) { index ->

        // constant active index
        val activeIndex: Int = selectedIndex

        // items runs this block once per index, but everything except isSelected depends only on
        // selectedIndex and itemCount, so every dot computes the same range.
        val isSelected: Boolean = index == activeIndex

        // number of bold items on each side of the active one
        val factor: Int = size - 1
        // With the default indicatorCount of 7, size is 3 and factor is 2, so selecting page 5
        // gives 3..7.
        val firstBoldIndex: Int = activeIndex - factor
        val lastBoldIndex: Int = activeIndex + factor
        // When the range starts at or before index 0, its high end is pushed right by the
        // overshoot plus one. Selecting page 0 gives firstBoldIndex -2, so boldIndexFactor is 3
        // and the range ends at 5 instead of 2.
        var boldIndexFactor = 0

        // value to control the range of bold items both left and right
        if (firstBoldIndex <= 0) {
            // turning the negative to positive
            boldIndexFactor = -firstBoldIndex + 1
        }

        // This is the last valid index, not a count: with 10 pages it is 9.
        val itemSize: Int = itemCount - 1

        // to control gap if the end item is reached
        // add gap at the beginning
        var factorBegin = 0
        // This mirrors the left case. Selecting page 9 of 10 gives lastBoldIndex 11 and
        // factorBegin 3, so the range becomes 4..11.
        if (lastBoldIndex >= itemSize) {
            factorBegin += lastBoldIndex - itemSize + 1
        }

        // bold range low and high index
        val boldRangeLow: Int = firstBoldIndex - factorBegin
        // Range ends outside 0..itemSize match no item; they only move where the in-list boundary
        // falls.
        val boldRangeHigh: Int = lastBoldIndex + boldIndexFactor

        // box for indicator item
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // selected item full size, first, last and bold range items .7, the rest .3
                    val scale: Float = if (isSelected) {
                        // Example: with page 5 of 10 selected, dot 5 gets 1.0; dots 0, 3, 4, 6, 7
                        // and 9 get .7; dots 1, 2 and 8 get .3.
                        1.0f
                    } else if (index != 0 && index != itemSize && index !in boldRangeLow..boldRangeHigh) {
                        .3f
                    } else {
                        .7f
                    }
                    // set the current scale
                    scaleX = scale
                    // graphicsLayer scaling changes only drawing, so every dot keeps its full
                    // indicatorSize slot and spacing, and smaller dots shrink in place.
                    scaleY = scale
                }
                // clip it with shape => CircleShape for our case
                .clip(indicatorShape)
                // give it size
                .size(indicatorSize)
                // select color for the item to show selected
                .background(
                    color = if (isSelected) activeColor else inActiveColor,
                    shape = indicatorShape
                )
        )
    }
}
