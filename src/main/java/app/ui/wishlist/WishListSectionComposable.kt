/*
 * Shows the empty-state view with a title and a retry action.
 */
package app.ui.wishlist

import androidx.compose.runtime.Composable

@Composable
internal fun WishListSectionComposable(
    title: String,
    onRetry: () -> Unit
) {
    EmptyStateView(title, onRetry)
}
