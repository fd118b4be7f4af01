package app.ui.section

/**
 * Reading items[index] still throws for an index out of range.
 */
internal class ItemKeyLambda(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Content type of the item at the index; always null
        items[index]
        return null
    }
}
