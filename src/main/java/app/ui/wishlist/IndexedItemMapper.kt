/*
 * Adapts a list and a mapper into a function from index to mapped result.
 */
package app.ui.wishlist

private class IndexedItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val list: List<T>
): (Int) -> R {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): R = mapper(list[index])
}
