/*
 * Recursive facet node holding a name, display label, count and child items.
 */
package app.filter

data class FacetedNavigationV2ExpandableItem(
    val name: String,
    val displayName: String,
    val count: Int,
    val items: List<FacetedNavigationV2ExpandableItem>,
    val isExpandableItem: Boolean
)
