package widgets

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.source.SearchHistory
import app.ui.section.KeywordFlowContent
import app.ui.section.TagRowContent

/**
 * The search condition screen's frame: a full-size surface below the status bar.
 */
@Composable
fun SearchScaffold(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        content()
    }
}

/**
 * The stored search histories as chips. A history with a page URL reports that URL; any other
 * reports the history itself.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistoryList(
    histories: List<SearchHistory>,
    onHistoryClick: (SearchHistory) -> Unit,
    onPageUrlClick: (String) -> Unit,
) {
    val rowContent = TagRowContent(
        histories,
        { keyword -> histories.firstOrNull { it.keyword == keyword }?.let(onHistoryClick) },
        onPageUrlClick,
    )
    FlowRow {
        with(rowContent) { Content() }
    }
}

/**
 * The popular keywords as chips; a tap reports the keyword.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PopularKeywordList(
    keywords: List<String>,
    onKeywordClick: (String) -> Unit,
) {
    FlowRow {
        KeywordFlowContent(keywords, onKeywordClick)
    }
}
