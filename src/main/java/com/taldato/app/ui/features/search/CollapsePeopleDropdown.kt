/*
 * Closes the people dropdown by setting the shared expanded flag to false, whatever its earlier
 * value.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

internal class CollapsePeopleDropdown(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = false
    }
}
