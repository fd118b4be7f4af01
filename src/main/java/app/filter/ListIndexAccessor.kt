/*
 * Reads items[index], throwing for indices outside the list, and returns null.
 */
package app.filter

internal class ListIndexAccessor(
    private val items: List<*>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
