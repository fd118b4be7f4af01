/*
 * Wraps a list of SearchedCondition values in one immutable holder.
 */
package com.taldato.app.data.source

import com.taldato.app.model.SearchedCondition

data class SearchedConditions(
    val conditions: List<SearchedCondition>
)
