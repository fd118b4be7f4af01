/*
 * Maps an index to transform applied to that item; out-of-range indexes throw.
 */
package app.ui.section

internal class IndexedItemMapper(
    private val items: List<Any>,
    private val transform: (Any) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
