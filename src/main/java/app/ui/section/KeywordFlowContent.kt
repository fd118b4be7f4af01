/*
 * Emits one ClickableText for each keyword, in list order, inside the caller's FlowRow. An empty
 * list emits nothing, and every item shares the same onClicked callback.
 */
package app.ui.section

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.KeywordFlowContent(
    keywords: List<String>,
    onClicked: (String) -> Unit
) {
    keywords.forEach { keyword ->
        ClickableText(
            text = keyword,
            onClick = onClicked
        )
    }
}
