/*
 * Writes each adult count it receives into the shared Compose state, so any readers recompose with
 * the new number.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

internal class AdultQuantityChange(
    private val adultQuantity: MutableState<Int>,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        adultQuantity.value = it
    }
}
