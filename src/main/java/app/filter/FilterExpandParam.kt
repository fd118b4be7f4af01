/*
 * Destination and category name lists, each empty when not passed.
 */
package app.filter

internal data class FilterExpandParam(
    val destinations: List<String> = emptyList(),
    val categories: List<String> = emptyList()
)
