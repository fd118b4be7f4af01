/*
 * Emits one ClickableText per search-history entry inside a RowScope and picks, for each tag,
 * which callback handles its clicks.
 */
package app.ui.section

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.calendar.ClickableText
import app.data.source.SearchHistory

class TagRowContent(
    private val tags: List<SearchHistory>,
    private val onTagClick: (String) -> Unit,
    private val onTagSecondaryClick: ((String) -> Unit)?
) {
    @Composable
    fun RowScope.Content() {
        tags.forEach {
            // The secondary callback is used only when the entry has a pageUrl and a secondary
            // handler was supplied; otherwise onTagClick is used.
            ClickableText(
                text = it.keyword,
                onClick = if (it.pageUrl == null || onTagSecondaryClick == null)
                    onTagClick
                else
                    onTagSecondaryClick,
                tag = it.pageUrl
            )
        }
    }
}
