/*
 * Wraps groups of searched conditions. EMPTY builds a new empty instance on each read, and
 * isNotEmpty looks only at the outer list.
 */
package com.taldato.app.model

/**
 * 検索時の条件履歴
 */
data class SearchedConditionHistory(
    val conditions: List<List<SearchedCondition>>
) {

    fun isNotEmpty(): Boolean = conditions.isNotEmpty()

    companion object {
        val EMPTY: SearchedConditionHistory
            get() = SearchedConditionHistory(
                conditions = listOf()
            )
    }
}
