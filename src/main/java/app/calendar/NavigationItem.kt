/*
 * Immutable data holder for one navigation entry; badge defaults to zero.
 */
package app.calendar

data class NavigationItem @JvmOverloads constructor(
    val navigation: String,
    val selected: List<String>,
    val icon: Int,
    val label: String,
    val badge: Long = 0,
)
