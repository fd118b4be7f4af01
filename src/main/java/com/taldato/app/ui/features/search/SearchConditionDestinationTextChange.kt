/*
 * Handles destination text edits by first storing the new text in shared state, then passing the
 * same text to the keyword-suggestion callback.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState

internal class SearchConditionDestinationTextChange(
    private val onChangeSuggestKeyword: (String) -> Unit,
    private val text: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        text.value = it
        onChangeSuggestKeyword.invoke(it)
    }
}
