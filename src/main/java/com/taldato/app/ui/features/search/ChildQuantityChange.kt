/*
 * Writes each child count it receives into the shared Compose state, so any readers recompose with
 * the new number.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

internal class ChildQuantityChange(
    private val childQuantity: MutableState<Int>,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        childQuantity.value = it
    }
}
