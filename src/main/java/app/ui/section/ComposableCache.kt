/*
 * Holds one reusable composable lambda that renders ClickableText with a click handler that does
 * nothing.
 */
package app.ui.section

import androidx.compose.runtime.Composable

/** コンポーザブルラムダのキャッシュオブジェクト */
internal object ComposableCache {
    val cachedContent: @Composable (String) -> Unit =
        { text ->
            ClickableText(text = text, onClick = NoOpStringConsumer)
        }
}
