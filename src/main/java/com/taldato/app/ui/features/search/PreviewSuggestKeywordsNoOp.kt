/*
 * Ignores both the keyword and its type, so it can fill a suggestion-keyword callback slot with no
 * side effects.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.model.SuggestKeywordType

private object PreviewSuggestKeywordsNoOp : Function2<String, SuggestKeywordType, Unit> {
    override fun invoke(keyword: String, type: SuggestKeywordType) {
    }
}
