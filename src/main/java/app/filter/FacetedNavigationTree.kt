/*
 * Mutable pair of location and leisure trees built from FilterTreeItem nodes.
 */
package app.filter

internal data class FacetedNavigationTree(
    var location: List<FilterTreeItem>,
    var leisure: List<FilterTreeItem>
)
