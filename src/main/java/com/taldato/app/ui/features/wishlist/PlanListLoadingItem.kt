/*
 * Shows a loading indicator at the end of a tag page's list only while that tag has a non-empty
 * next-page token.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.taldato.app.model.WishListTag
import com.taldato.app.ui.components.LoadingIndicator

internal class PlanListLoadingItem(
    private val tags: List<WishListTag>,
    private val pageIndex: Int,
    private val loadNext: (Int, String) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        val nextPageToken = tags[pageIndex].nextPageToken
        if (!nextPageToken.isNullOrEmpty()) {
            LoadingIndicator {
                // The token is read again at callback time, and the !! requires it to still be
                // non-null then.
                loadNext(pageIndex, tags[pageIndex].nextPageToken!!)
            }
        }
    }
}
