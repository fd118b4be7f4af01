package com.taldato.app.ui.features.search.viewmodel

import androidx.lifecycle.ViewModel
import app.data.source.PlanParamHolder
import app.search.SearchCondition
import app.search.SearchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchSharedViewModel(
    val searchConditionRepository: PlanParamHolder
) : ViewModel() {

    /**
     * Seeded from the holder, so a new instance resumes the last stored condition and search flag;
     * with nothing stored it starts from a default SearchCondition.
     */
    val searchStateFlow = MutableStateFlow(
        value = SearchState(
            searchCondition = searchConditionRepository.param ?: SearchCondition(),
            suggestions = null,
            isSearching = searchConditionRepository.enabled
        )
    )

    fun updateSearchCondition(searchCondition: SearchCondition, enabled: Boolean) {
        // The holder is written before the flow, so anything reacting to the new state reads back
        // the same values.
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
        // Read after update so the holder gets the merged condition; the enabled flag is left
        // unchanged.
        searchConditionRepository.updateParam(searchStateFlow.value.searchCondition)
    }
}
