/*
 * Builds the search condition screen in Compose. RebornSearchConditionScreen turns two view models
 * into plain callbacks, and RebornSearchConditionContent uses uiState to pick between a start view
 * (history, popular keywords, date buttons) and a suggestion list. Typing fetches suggestions
 * through SearchConditionViewModel. Submits and date, display-name and genre picks write into
 * SearchSharedViewModel's searchStateFlow and push that condition to searchConditionRepository
 * before navigating. In each pick handler the flow update must come before updateParam, because
 * updateParam reads the flow's current value.
 */
package app.search.reborn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldato.app.R
import com.taldato.app.ui.features.search.condition.SearchConditionViewModel
import com.taldato.app.ui.features.search.viewmodel.SearchSharedViewModel
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2ResponseSuggestion
import app.analytics.ScreenName
import app.analytics.rememberAnalytics
import app.analytics.trackScreen
import app.ui.section.ScaffoldContent as ContentScaffold
import app.calendar.SelectionButtons
import app.calendar.SearchSuggestionItem
import app.data.source.SearchHistory
import app.search.SearchState
import theme.AppColors
import widgets.PopularKeywordList
import widgets.SearchHistoryList
import widgets.SearchScaffold
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.update

/**
 * Connects the screen to its view models: the screen state comes from the shared view model, the
 * suggestion, history and popular-keyword state comes from the screen's own view model, and every
 * user action is routed back into them or out through the navigation callbacks.
 */
@Composable
fun RebornSearchConditionScreen(
  popBackStack: () -> Unit,
  onClickSuggestWebViewItem: (String) -> Unit,
  onClickSearchResult: () -> Unit,
  onClickSearchResultWithCategory: (String) -> Unit,
  onChangeBottomNavigation: (Boolean) -> Unit,
  model: SearchConditionViewModel = hiltViewModel(),
  sharedModel: SearchSharedViewModel = hiltViewModel()
) {
  val searchState by sharedModel.searchStateFlow.collectAsState()
  val uiState by model.uiState.collectAsState()

  // Runs once when the screen enters composition and restores suggestions for a keyword carried
  // over from an earlier search; an empty suggestList is required so that existing suggestions are
  // not fetched again.
  LaunchedEffect(Unit) {
    val query = searchState.searchCondition.keyword
    if (!query.isNullOrEmpty() && uiState.suggestList.isEmpty()) {
      model.fetchSuggestKeywords(searchState.searchCondition.keyword!!)
    }
  }

  RebornSearchConditionContent(
    state = searchState,
    uiState = uiState,
    onDismiss = popBackStack,
    onPageUrlClick = onClickSuggestWebViewItem,
    onQueryChange = { model.fetchSuggestKeywords(it) },
    onChangedFlags = onChangeBottomNavigation,
    onSubmit = { keyword ->
      sharedModel.updateKeyword(keyword)
      model.saveSearchHistory(
        SearchHistory(
          keyword,
          LocalDateTime.now(),
          null
        )
      )
      onClickSearchResult()
    },
    onDateSelected = { selectedDate ->
      sharedModel.searchStateFlow.update {
        // The condition is copied with the new date and then sent to the repository from the
        // flow's value, so the repository receives the date just set; swapping these two steps
        // would send the previous condition.
        it.copy(searchCondition = it.searchCondition.copy(date = selectedDate))
      }
      sharedModel.searchConditionRepository.updateParam(sharedModel.searchStateFlow.value.searchCondition)
      onClickSearchResult()
    },
    onDisplayNameClick = { displayName ->
      sharedModel.updateKeyword(null)
      sharedModel.searchStateFlow.update {
        // The keyword was cleared just before, and displayName is replaced by a one-element list,
        // so any earlier display names are dropped rather than added to.
        it.copy(searchCondition = it.searchCondition.copy(displayName = listOf(displayName)))
      }
      sharedModel.searchConditionRepository.updateParam(sharedModel.searchStateFlow.value.searchCondition)
      onClickSearchResult()
    },
    onGenreClick = { genre ->
      sharedModel.updateKeyword(null)
      sharedModel.searchStateFlow.update {
        // Same sequence as the display-name pick, except that the genre string is also passed on
        // to the category navigation callback.
        it.copy(searchCondition = it.searchCondition.copy(genre = listOf(genre)))
      }
      sharedModel.searchConditionRepository.updateParam(sharedModel.searchStateFlow.value.searchCondition)
      onClickSearchResultWithCategory(genre)
    },
    onHistoryClick = { historyItem ->
      model.saveSearchHistory(historyItem)
    }
  )
}

/**
 * Holds no state of its own: it renders from state and uiState and reports every action through
 * the callbacks.
 */
@Composable
fun RebornSearchConditionContent(
  state: SearchState,
  uiState: SearchConditionUiState,
  onDismiss: () -> Unit,
  onPageUrlClick: (String) -> Unit,
  onQueryChange: (String) -> Unit,
  onChangedFlags: (Boolean) -> Unit,
  onSubmit: (String) -> Unit,
  onDateSelected: (LocalDate) -> Unit,
  onDisplayNameClick: (String) -> Unit,
  onGenreClick: (String) -> Unit,
  onHistoryClick: (SearchHistory) -> Unit,
) {
  // Runs on every recomposition of this content and passes false to the bottom-navigation callback
  // each time.
  onChangedFlags(false)
  // Prefer the words typed on this screen, fall back to the keyword of the current search condition
  val query = if (uiState.searchWords.isEmpty()) state.searchCondition.keyword else uiState.searchWords

  SearchScaffold {
    val focusState = remember { FocusRequester() }

    Column {
      // The query can be null when nothing has been typed and the search condition has no keyword.
      // For example, empty searchWords with keyword "camp" gives "camp", and searchWords "ca"
      // gives "ca".
      SearchInputField(onDismiss, query, focusState, onSubmit, onQueryChange)

      // Without suggestions and input, show history, popular keywords and the date picker
      if (uiState.suggestList.isEmpty() && uiState.searchWords.isEmpty()) {
        Column(
          modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .verticalScroll(rememberScrollState())
        ) {
          // The label, list and spacing appear only when there is history, so an empty history
          // leaves no blank header.
          if (uiState.searchedHistoryList.isNotEmpty()) {
            Text(
              text = stringResource(id = R.string.search_condition_history_label),
              color = AppColors.LabelText,
              fontSize = 12.sp,
              fontWeight = FontWeight.Bold,
            )

            Spacer(Modifier.height(16.dp))

            SearchHistoryList(
              histories = uiState.searchedHistoryList,
              onHistoryClick = remember(onSubmit) { { history: SearchHistory -> onSubmit(history.keyword) } },
              onPageUrlClick = onPageUrlClick,
            )

            Spacer(Modifier.height(24.dp))
          }

          if (uiState.popularKeywordList.isNotEmpty()) {
            Text(
              text = stringResource(id = R.string.search_condition_popular_keyword_label),
              color = AppColors.LabelText,
              fontSize = 12.sp,
              fontWeight = FontWeight.Bold,
            )

            Spacer(Modifier.height(16.dp))

            PopularKeywordList(
              keywords = uiState.popularKeywordList,
              onKeywordClick = remember(onSubmit) { { keyword: String -> onSubmit(keyword) } },
            )

            Spacer(Modifier.height(24.dp))
          }

          // The date section is always shown in the start view, even when history and popular
          // keywords are both empty.
          Text(
            text = stringResource(id = R.string.search_condition_date_label),
            color = AppColors.LabelText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
          )

          Spacer(Modifier.height(16.dp))

          Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            SelectionButtons(onClick = onDateSelected)
          }
        }
      } else {
        // Reached whenever suggestions exist or text has been typed; with typed text but no
        // suggestions, the single item renders nothing.
        LazyColumn {
          item {
            SuggestedKeywordList(
              uiState.suggestList,
              onHistoryClick,
              onSubmit,
              onDisplayNameClick,
              onGenreClick,
              onPageUrlClick,
            )
          }
        }
      }
    }

    trackScreen(ScreenName.SearchDestination)
  }
}

@Composable
fun SearchInputField(
  onDismiss: () -> Unit,
  query: String?,
  focusState: FocusRequester,
  onSubmit: (String) -> Unit,
  onQueryChange: (String) -> Unit
) {
  ContentScaffold(
    content = {
      SearchConditionBar(onDismiss, query, focusState, onSubmit, onQueryChange)
    }
  )
}

/**
 * Here onKeywordClick receives the screen's onHistoryClick, which only saves the chosen entry as
 * history.
 */
@Composable
fun SuggestedKeywordList(
  list: List<ListSearchSuggestedKeywordsV2ResponseSuggestion>,
  onKeywordClick: (SearchHistory) -> Unit,
  onSubmit: (String) -> Unit,
  onDisplayNameClick: (String) -> Unit,
  onGenreClick: (String) -> Unit,
  onPageUrlClick: (String) -> Unit
) {
  val analytics = rememberAnalytics()
  // Every suggestion is composed inside one lazy item, so the whole list is built at once rather
  // than lazily, and all listeners share the same analytics instance.
  list.forEach { suggestion ->
    SearchSuggestionItem(
      suggestion,
      SuggestionClickListener(
        suggestion,
        onKeywordClick,
        onDisplayNameClick,
        onSubmit,
        onGenreClick,
        onPageUrlClick,
        analytics
      )
    )
  }
}
