/*
 * Renders a retry row in a lazy list through the section composable.
 */
package app.ui.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.WishListRetryItem(title: String, onClick: () -> Unit) {
    WishListSectionComposable(title, onClick)
}
