/*
 * Builds a no-argument click action that passes the current adult count, child count and selected
 * age to onClickSearch.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

class SearchButtonClick(
    private val onClickSearch: (Int, Int, Int) -> Unit,
    private val ages: List<String>,
    private val adultQuantity: MutableState<Int>,
    private val childQuantity: MutableState<Int>,
    private val selectedIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // State is read on each call, and the selected age string must parse as an Int or toInt
        // throws.
        onClickSearch(
            adultQuantity.value,
            childQuantity.value,
            ages[selectedIndex.value].toInt()
        )
    }
}
