/*
 * Flips the shared expanded flag on each call, so two calls in a row restore the starting state.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

internal class SearchBoxExpandToggle(
    private val isExpanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isExpanded.value = !isExpanded.value
    }
}
