/*
 * Groups faceted-navigation entries into highlight, popular, full and current sections, each a
 * list of possibly nested expandable items.
 */
package app.filter

data class FacetedNavigationV2All(
    val highlights: List<FacetedNavigationV2ExpandableItem>,
    val popularLocations: List<FacetedNavigationV2ExpandableItem>,
    val popularLeisures: List<FacetedNavigationV2ExpandableItem>,
    val allLocations: List<FacetedNavigationV2ExpandableItem>,
    val allLeisures: List<FacetedNavigationV2ExpandableItem>,
    val currentLocations: List<FacetedNavigationV2ExpandableItem>
)
