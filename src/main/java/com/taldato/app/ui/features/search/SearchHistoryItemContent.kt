/*
 * Renders one row of a lazy history list, choosing the row by index and pairing that entry with a
 * click handler built from it.
 */
package com.taldato.app.ui.features.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchedCondition

internal class SearchHistoryItemContent(
    private val items: List<SearchedCondition>,
    private val onClick: (SearchCondition) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must fall within items, because List access throws otherwise.
        val condition = items[index]
        // A fresh handler is built on each composition and captures this row's entry, so a click
        // reports that entry's search condition.
        SearchHistoryButton(
            condition,
            SearchConditionHistoryClick(onClick, condition),
        )
    }
}
