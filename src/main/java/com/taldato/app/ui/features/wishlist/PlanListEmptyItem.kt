/*
 * Holds a label and a search callback and passes both unchanged to EmptyContent when drawn as a
 * lazy list item.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PlanListEmptyItem(
    private val label: String,
    private val onClickSearch: () -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        EmptyContent(
            label = label,
            onClickSearch = onClickSearch,
        )
    }
}
