/*
 * Ties one saved history entry to a click handler, which passes only the entry's inner search
 * condition to the callback.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchedCondition

internal class SearchConditionHistoryClick(
    private val onClick: (SearchCondition) -> Unit,
    private val condition: SearchedCondition,
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(condition.searchCondition)
    }
}
