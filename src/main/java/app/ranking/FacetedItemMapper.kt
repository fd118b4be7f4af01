/*
 * Converts a faceted navigation item tree into expandable items, copying name, display name and
 * count at every level. An item is marked expandable exactly when it has children. The conversion
 * is a member extension, so callers must be in the mapper's scope, as in mapper.run.
 */
package app.ranking

import app.data.source.NavigationRepository
import app.filter.FacetedNavigationV2ExpandableItem
import com.taldato.asoviewapp.models.FacetedNavigationV2Item

class FacetedItemMapper(
    private val api: NavigationRepository,
) {
    /** Recursively converts an item and its children into an expandable item. */
    fun FacetedNavigationV2Item.toExpandableItem(): FacetedNavigationV2ExpandableItem =
        FacetedNavigationV2ExpandableItem(
            name = this.name,
            displayName = this.displayName,
            count = this.count,
            items = this.items.map { it.toExpandableItem() },
            isExpandableItem = this.items.isNotEmpty()
        )
}
