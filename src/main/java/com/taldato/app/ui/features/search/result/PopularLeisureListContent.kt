/*
 * Holds the popular leisures, a loading flag and a click handler so they can be passed as
 * animated-visibility content, which draws them as a popular-item list.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.taldato.app.model.PopularItem
import com.taldato.app.ui.components.PopularItemList

class PopularLeisureListContent(
    private val popularLeisures: List<PopularItem>,
    private val isTagLoading: Boolean,
    private val onClickLeisure: (String) -> Unit
) {
    @Composable
    operator fun invoke(it: AnimatedVisibilityScope) {
        PopularItemList(popularLeisures, isTagLoading, onClickLeisure)
    }
}
