/*
 * Shows a loading indicator for the tab at index, which reports that index and its caption when
 * the next page is requested.
 */
package app.ui.wishlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.taldato.app.ui.components.LoadingIndicator
import app.model.PlanListTab

@Composable
private fun LazyItemScope.WishListItemsRow(
    items: List<PlanListTab>,
    index: Int,
    onItemClick: (Int, String) -> Unit,
) {
    val caption = items[index].caption
    // A null or empty caption renders nothing, which also keeps the later non-null assertion from
    // throwing.
    if (caption.isNullOrEmpty()) {
        return
    }
    LoadingIndicator(
        loadNext = { onItemClick(index, items[index].caption!!) }
    )
}
