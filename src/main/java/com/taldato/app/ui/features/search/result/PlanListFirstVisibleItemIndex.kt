/*
 * Reads the list's current first visible index, so a snapshot flow can track it as state.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.lazy.LazyListState

class PlanListFirstVisibleItemIndex(
    private val planListState: LazyListState
) : Function0<Int> {
    override operator fun invoke(): Int = planListState.firstVisibleItemIndex
}
