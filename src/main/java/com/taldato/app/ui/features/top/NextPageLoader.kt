/*
 * Shows a loading indicator at the end of the list when the current tag has a next page token, and
 * gives it a request object that loads that page.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.taldato.app.model.LocationTag
import com.taldato.app.model.Page
import com.taldato.app.ui.components.LoadingIndicator

class NextPageLoader(
    private val locationTags: List<LocationTag>,
    private val page: Page,
    private val loadNextLocationPlans: (Int, String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        val nextPageToken = locationTags[page.pageIndex].nextPageToken
        // A null or empty token means there is no further page, so nothing is drawn, and this
        // check is what makes the non-null assertion in NextPageRequest hold for the token seen
        // here.
        if (!nextPageToken.isNullOrEmpty()) {
            LoadingIndicator(
                loadNext = NextPageRequest(loadNextLocationPlans, page, locationTags)
            )
        }
    }
}
