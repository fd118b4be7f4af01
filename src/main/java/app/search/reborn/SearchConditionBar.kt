package app.search.reborn

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent
import app.calendar.BackButton
import app.calendar.RebornSearchBox
import app.data.source.SearchHistory
import com.google.firebase.analytics.FirebaseAnalytics
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2ResponseSuggestion
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType
import java.time.LocalDateTime

/**
 * Back button and keyword box of the search condition screen. The box takes the focus when shown;
 * typing reports the text, and the keyboard's search action submits it.
 */
@Composable
fun SearchConditionBar(
    onDismiss: () -> Unit,
    query: String?,
    focusState: FocusRequester,
    onSubmit: (String) -> Unit,
    onQueryChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(onDismiss)
        RebornSearchBox(query, focusState, onSubmit, onQueryChange, Modifier.weight(1f))
    }
    LaunchedEffect(Unit) { focusState.requestFocus() }
}

/**
 * A tap on one suggestion: it is stored in the search history and logged, then a suggestion with a
 * page opens that page, a genre searches by that genre, a region, prefecture, area or city searches
 * by its display name, and any other searches its display name as a keyword.
 */
class SuggestionClickListener(
    private val suggestion: ListSearchSuggestedKeywordsV2ResponseSuggestion,
    private val onKeywordClick: (SearchHistory) -> Unit,
    private val onDisplayNameClick: (String) -> Unit,
    private val onSubmit: (String) -> Unit,
    private val onGenreClick: (String) -> Unit,
    private val onPageUrlClick: (String) -> Unit,
    private val analytics: FirebaseAnalytics,
) : () -> Unit {
    override fun invoke() {
        onKeywordClick(SearchHistory(suggestion.displayName, LocalDateTime.now(), suggestion.pageUrl))
        analytics.logEvent(
            "select_content",
            listOf(
                AnalyticsParam.CONTENT_TYPE to AnalyticsValue.SuggestSearchLabel(),
                AnalyticsParam.CONTENT_ID to AnalyticsValue.StringValue(suggestion.name),
            )
        )
        val pageUrl = suggestion.pageUrl
        when {
            pageUrl != null -> onPageUrlClick(pageUrl)
            suggestion.type == ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType.GENRE ->
                onGenreClick(suggestion.name)
            suggestion.type in AREA_TYPES -> onDisplayNameClick(suggestion.displayName)
            else -> onSubmit(suggestion.displayName)
        }
    }

    private companion object {
        val AREA_TYPES = setOf(
            ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType.REGION,
            ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType.PREFECTURE,
            ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType.AREA,
            ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType.CITY,
        )
    }
}
