/*
 * Provides two fixed composable row-content lambdas for text buttons: one draws a search chip and
 * the other draws nothing. Each is held as a val inside an object, so every read returns the same
 * lambda instance. The top-level properties forward to the nested objects' instances.
 */
package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ChipColors
import com.taldato.app.R

/**
 * Holds the content lambdas used by text buttons.
 */
object ButtonSingletons {
    val searchButtonLambda: @Composable RowScope.() -> Unit = SearchButtonContent.instance

    val emptyButtonLambda: @Composable RowScope.() -> Unit = EmptyButtonContent.instance

    object SearchButtonContent {
        /**
         * The label is read through stringResource at composition time, so the chip text follows
         * the current locale resources rather than being captured once.
         */
        val instance: @Composable RowScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                TextChip(
                    text = stringResource(R.string.search_label_text),
                    leadingIcon = R.drawable.ic_outline_magnifyingglass_normal,
                    padding = 16f,
                    fontSize = 14.sp,
                    textColor = ChipColors.content,
                )
            }
        }
    }

    object EmptyButtonContent {
        /**
         * Fills a button content slot without drawing anything, for buttons that need a RowScope
         * lambda but have no visible label.
         */
        val instance: @Composable RowScope.() -> Unit = {
            // Empty lambda - no content
        }
    }
}
