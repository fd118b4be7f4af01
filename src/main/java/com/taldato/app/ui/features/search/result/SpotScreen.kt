/*
 * Shows search results as a list of spots split into tag pages, with a white search box row laid
 * over the top and an error message in place of the results when one is set. SpotScreen reads
 * uiState to choose between SpotSection and ErrorContent, and it passes the search box and click
 * callbacks straight through. SpotSection turns each SpotTag into a page through PlanTags, then
 * fills that page with a lazy list of spots. While a page has no spots yet, it shows one
 * Spot.dummy under a fade placeholder instead. SpotItem draws one spot, and its images and button
 * report the spot's spotId through onClickSpot.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.taldato.app.model.Page
import com.taldato.app.model.SearchFilter
import com.taldato.app.model.Spot
import com.taldato.app.model.SpotTag
import com.taldato.app.model.Tag
import com.taldato.app.model.TagId
import com.taldato.app.ui.components.BlackButton
import com.taldato.app.ui.components.ImagePager
import com.taldato.app.ui.components.Label2
import com.taldato.app.ui.components.LoadingIndicator
import com.taldato.app.ui.components.PlanTags
import com.taldato.app.ui.components.SingleImage
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.search.SearchBox
import com.taldato.app.ui.features.search.SearchUiState
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView

/**
 * Composes the whole result screen from uiState and the caller's callbacks; it holds no state of
 * its own, so every change comes through a new uiState or spotTags.
 */
@Composable
fun SpotScreen(
    modifier: Modifier,
    uiState: SearchUiState,
    spotTags: List<SpotTag>,
    onClickSpot: (String) -> Unit,
    onLaunchPage: (Page) -> Unit,
    popBackStack: () -> Unit,
    onClickLocationCondition: () -> Unit,
    onClickLeisureCondition: () -> Unit,
    onClickDateCondition: () -> Unit,
    onClickPeopleCondition: () -> Unit,
    onClickSearchFilter: (SearchFilter) -> Unit
) {
    // Insets are applied once here, so the content Box and the search row both start below the
    // status bar and end above the navigation bar.
    Surface(
        modifier = modifier
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val align = Alignment.TopStart
        // The Box stacks its children in order, so the search Row, declared after the results, is
        // drawn on top of them at the top-start corner.
        Box(modifier = Modifier, contentAlignment = align) {
            // A non-null errorMessage replaces the whole result section, so spotTags and isLoading
            // are ignored until the message is cleared.
            if (uiState.errorMessage == null) {
                SpotSection(spotTags, uiState.isLoading, onClickSpot, onLaunchPage)
            } else {
                // The 120dp top padding pushes the error content down below the search row, which
                // is laid over it in the same Box.
                Box(modifier = Modifier.padding(top = 120.dp), contentAlignment = align) {
                    ErrorContent(errorMessage = uiState.errorMessage)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Inside with(uiState), searchedCondition, searchFilters and selectedFilter
                    // are read from uiState, while the callbacks come from SpotScreen's
                    // parameters.
                    with(uiState) {
                        SearchBox(
                            popBackStack = popBackStack,
                            searchedCondition = searchedCondition,
                            searchFilters = searchFilters,
                            selectedFilter = selectedFilter,
                            onClickLocationCondition = onClickLocationCondition,
                            onClickLeisureCondition = onClickLeisureCondition ,
                            onClickDateCondition = onClickDateCondition,
                            onClickPeopleCondition = onClickPeopleCondition,
                            onClickSearchFilter = onClickSearchFilter
                        )
                    }
                }
            }
        }

    }
    // TrackScreenView sits outside the Surface, so it is composed whether the results or the error
    // are shown.
    TrackScreenView(TrackScreen.SearchResult)
}

/**
 * Hosts the paged spot list in the front layer of a BackdropScaffold whose app bar and back layer
 * are empty; the result depends only on spotTags and isTagLoading.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun SpotSection(
    spotTags: List<SpotTag>,
    isTagLoading: Boolean,
    onClickSpot: (String) -> Unit,
    onLaunchPage: (Page) -> Unit,
) {
    // The scaffold starts Concealed, and gestures are disabled below, so the front layer cannot be
    // dragged and stays where it starts.
    val scaffoldState = rememberBackdropScaffoldState(BackdropValue.Concealed)
    BackdropScaffold(
        appBar = {},
        backLayerContent = {},
        frontLayerContent = {
            val dummy = List(1) { Spot.dummy }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both branches need isTagLoading to be false, so while tags are loading the
                // column stays empty: neither the empty-result message nor the pages appear.
                if (!isTagLoading && spotTags.isEmpty()) {
                    NoSearchResult(false)
                }
                if (!isTagLoading && spotTags.isNotEmpty()) {
                    // Pages keep the order of spotTags, which is why page.pageIndex can index back
                    // into spotTags to find the spots and nextPageToken for that page.
                    PlanTags(pages = spotTags.map {
                        Tag(tagId = TagId(it.tagId), title = it.title)
                    }, onLaunchPage = onLaunchPage) { _, page ->
                        val listState = rememberLazyListState()
                        LazyColumn(
                            state = listState,
                            modifier = Modifier.padding(top = 14.dp)
                        ) {

                            // Placeholder spots are shown while the page's spots are still empty
                            val isLoading = spotTags[page.pageIndex].spots.isEmpty()
                            (if (isLoading) dummy else spotTags[page.pageIndex].spots)
                                .associateBy {
                                    // associateBy keeps one entry per spotId, in order of first
                                    // appearance, holding the last spot with that id; for spots
                                    // A1, B, A2 where A1 and A2 share an id, the list shows A2
                                    // then B.
                                    it.spotId
                                }
                                .values
                                .forEach {
                                    // Each spot gets its own sticky header with its name, so the
                                    // header stays pinned at the top while the spot's item scrolls
                                    // beneath it.
                                    stickyHeader {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .background(Color.White),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            Label2(
                                                text = it.spotName,
                                                modifier = Modifier
                                                    .padding(horizontal = 24.dp, vertical = 4.dp)
                                                    .placeholder(
                                                        visible = isLoading,
                                                        highlight = PlaceholderHighlight.fade()
                                                    )
                                            )
                                        }
                                    }
                                    // The location name, images and button come from SpotItem, and
                                    // a 64dp spacer separates one spot from the next header.
                                    item {
                                        SpotItem(
                                            it,
                                            isLoading,
                                            onClickSpot = onClickSpot
                                        )
                                        Spacer(modifier = Modifier.padding(bottom = 64.dp))
                                    }
                                }
                            item {
                                // The indicator shows once, after the last spot, only when this
                                // page's nextPageToken is non-null and non-empty. A null or empty
                                // token adds an empty item.
                                spotTags[page.pageIndex].nextPageToken?.let { token ->
                                    if (token.isNotEmpty()) {
                                        LoadingIndicator {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
        scaffoldState = scaffoldState,
        gesturesEnabled = false,
        frontLayerBackgroundColor = Color.Transparent
    )
}

/**
 * Draws one spot as a location line, an image area and a button; isLoading hides the text and
 * images under a fade placeholder.
 */
@Composable
fun SpotItem(
    spot: Spot,
    isLoading: Boolean,
    onClickSpot: (String) -> Unit
) {
    Text(
        text = spot.locationName,
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 4.dp)
            .placeholder(
                visible = isLoading,
                highlight = PlaceholderHighlight.fade()
            ),
        fontSize = 13.sp
    )
    // The image area can be clicked only when the spot is not loading, so the placeholder spot
    // cannot trigger onClickSpot through it.
    Box(
        modifier = Modifier
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp)
            .clickable(enabled = !isLoading) {
                onClickSpot(spot.spotId)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Exactly one URL gets a single image, and any other count goes to the pager; with an
        // empty imageUrls the pager gets a page count of 0.
        if (spot.imageUrls.size == 1) {
            SingleImage(
                spot.imageUrls[0],
                isLoading
            )
        } else {
            ImagePager(
                spot.imageUrls.size,
                {
                    // The pager asks for URLs by page index, so the index must stay below the
                    // count passed just above.
                    spot.imageUrls[it]
                },
                isLoading
            )
        }
    }
    Box(
        modifier = Modifier.padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The button calls the same onClickSpot with spotId as the image area, but this call does
        // not check isLoading.
        BlackButton(text = "詳細をみる") {
            onClickSpot(spot.spotId)
        }
    }
}
