/*
 * Recursive filter tree node holding a name and its child nodes.
 */
package app.filter

internal data class FilterTreeItem(
    val name: String,
    val items: List<FilterTreeItem>
)
