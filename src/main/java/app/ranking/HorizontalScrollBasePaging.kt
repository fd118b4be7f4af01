/*
 * Pairs one page of horizontal-scroll UI states with a nullable next-page token.
 */
package app.ranking

import app.ui.section.HorizontalScrollBaseUiState

data class HorizontalScrollBasePaging(
    val horizontalScrollBaseUiState: List<HorizontalScrollBaseUiState>,
    val nextPageToken: String?,
)
