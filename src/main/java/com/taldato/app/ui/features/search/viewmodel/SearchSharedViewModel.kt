/*
 * Keeps the search condition and whether a search is active in a state flow, and mirrors both into
 * the injected holder so they outlive this view model. The flow starts from the holder's stored
 * condition, or a default one when it holds none, and from its enabled flag. Keyword and sort-key
 * changes copy the current condition, so every other field is kept.
 */
package com.taldato.app.ui.features.search.viewmodel

import androidx.lifecycle.ViewModel
import app.data.source.PlanParamHolder
import app.search.SearchCondition
import app.search.SearchState
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchSharedViewModel(
    val searchConditionRepository: PlanParamHolder
) : ViewModel() {

    /**
     * Suggestions always start null here. The rest is rebuilt from the holder on each
     * construction.
     */
    val searchStateFlow = MutableStateFlow(
        value = SearchState(
            searchCondition = searchConditionRepository.param ?: SearchCondition(),
            suggestions = null,
            isSearching = searchConditionRepository.enabled
        )
    )

    /**
     * The holder is written before the flow, so both hold the same condition and flag once this
     * returns.
     */
    fun updateSearchCondition(searchCondition: SearchCondition, enabled: Boolean) {
        searchConditionRepository.param = searchCondition
        searchConditionRepository.enabled = enabled
        searchStateFlow.update { state ->
            state.copy(searchCondition = searchCondition, isSearching = enabled)
        }
    }

    fun updateKeyword(keyword: String?) {
        searchStateFlow.update { prevState ->
            val searchCondition = prevState.searchCondition.copy(keyword = keyword)
            prevState.copy(
                searchCondition = searchCondition
            )
        }
        // Reads the flow back after the update, so the holder gets the merged condition rather
        // than only the keyword.
        searchConditionRepository.updateParam(searchStateFlow.value.searchCondition)
    }

    // The chosen sort key joins the condition, the holder keeps it, and the choice is logged.
    fun updateSortKey(sortKey: String, analytics: FirebaseAnalytics) {
        val state = searchStateFlow.value
        // Passes the current isSearching on unchanged, so a sort change never starts or stops a
        // search.
        updateSearchCondition(state.searchCondition.copy(sortKey = sortKey), state.isSearching)
        analytics.logEvent(
            "select_content",
            listOf(
                AnalyticsParam.CONTENT_TYPE to AnalyticsValue.SortLabel(),
                AnalyticsParam.CONTENT_ID to AnalyticsValue.StringValue(sortKey),
            )
        )
    }
}
