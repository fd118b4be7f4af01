/*
 * Backs the search-condition screen by loading saved search history and, when a persona was passed
 * in, popular keywords. It then keeps keyword suggestions in step with typed input and saves
 * chosen searches back to shared preferences. All results land in one state flow, which each
 * method updates by copying the current state.
 */
package com.taldato.app.ui.features.search.condition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.PopularKeywordRepository
import app.data.source.SearchHistories
import app.data.source.SearchHistory
import app.data.source.SearchHistoryStore
import app.ranking.SuggestKeywordsServiceHolder
import app.search.reborn.SearchConditionUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 検索画面の ViewModel クラス
 */
@HiltViewModel
class SearchConditionViewModel @Inject constructor(
    private val getSuggestKeywordsUseCase: SuggestKeywordsServiceHolder,
    val searchHistoryRepository: SearchHistoryStore,
    val popularKeywordRepository: PopularKeywordRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // 選択ペルソナを取得
    private val selectedPersona: Int? = savedStateHandle.get<String>("selectedPersona")?.toInt()

    private val mutableUiState = MutableStateFlow(SearchConditionUiState())
    /**
     * Returns the same mutable flow, so collectors see every update and outside code can also
     * write to it.
     */
    val uiState: MutableStateFlow<SearchConditionUiState> get() = mutableUiState

    /**
     * Only the latest suggestion request stays live; each new input cancels the previous one, so a
     * slow older response cannot overwrite newer suggestions.
     */
    private var suggestJob: Job? = null

    init {
        viewModelScope.launch {
            // History is read once here; later saves do not refresh searchedHistoryList.
            val searchHistories = searchHistoryRepository.getSearchHistory()
            mutableUiState.update { currentUiState ->
                currentUiState.copy(searchedHistoryList = searchHistories)
            }
        }
        // Without a persona no popular keywords are requested, and the list keeps its default.
        if (selectedPersona != null) {
            viewModelScope.launch {
                popularKeywordRepository.getPopularKeywords(selectedPersona)
                    .collect { popularKeywords ->
                        mutableUiState.update { currentUiState ->
                            currentUiState.copy(popularKeywordList = popularKeywords.popularKeywords)
                        }
                    }
            }
        }
    }

    // キーワードをインクリメンタルサーチ
    fun fetchSuggestKeywords(inputWords: String) {
        // Empty or whitespace-only input clears the suggestions and the stored search words
        // instead of querying.
        if (inputWords.isNotBlank()) {
            mutableUiState.update { currentUiState ->
                currentUiState.copy(
                    searchWords = inputWords
                )
            }
            suggestJob?.cancel()
            suggestJob = viewModelScope.launch {
                // Persona 0 is sent when none was given; any failure in the flow becomes an empty
                // suggestion list rather than an exception.
                getSuggestKeywordsUseCase.service.getSearchSuggestedKeywordsV2(inputWords, selectedPersona ?: 0)
                    .map { response -> response.suggestions }
                    .catch { emit(emptyList()) }
                    .collect {
                        mutableUiState.update { currentUiState ->
                            currentUiState.copy(
                                suggestList = it
                            )
                        }
                    }
            }
        } else {
            // Cancelling here stops a pending response from refilling the list that was just
            // cleared.
            suggestJob?.cancel()
            mutableUiState.update { currentUiState ->
                currentUiState.copy(
                    suggestList = emptyList(), searchWords = ""
                )
            }
        }
    }

    // 現在の検索履歴を更新
    fun saveSearchHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            // For example, history a b c d e saved with c gives c a b d e, and saved with f gives
            // f a b c d, dropping e.
            withContext(Dispatchers.IO) {
                // 現在の検索ワードを先頭に持ってくる
                val newSearchHistories = listOf(searchHistory)
                // 現在の検索キーワードを除く履歴
                val oldSearchHistories = searchHistoryRepository.getSearchHistory()
                    .filter { it.keyword != searchHistory.keyword }

                // 現在の検索キーワードを先頭にして先頭から5つを取得
                val histories = (newSearchHistories + oldSearchHistories)
                    .take(5)

                // JSON データにして「search_history」キーで SharedPreferences に保存
                val json =
                    searchHistoryRepository.adapter.toJson(SearchHistories(histories))
                searchHistoryRepository.preferences.edit()
                    .putString("search_history", json)
                    .apply()
            }
        }
    }
}
