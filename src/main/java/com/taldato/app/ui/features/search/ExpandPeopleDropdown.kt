/*
 * Opens the people dropdown by setting the shared expanded flag to true; repeated calls change
 * nothing further.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

internal class ExpandPeopleDropdown(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = true
    }
}
