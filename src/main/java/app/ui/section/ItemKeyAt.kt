/*
 * Maps a list index to a key by applying itemKeyFn to that element.
 */
package app.ui.section

class ItemKeyAt<T>(
    private val itemKeyFn: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * An index outside items throws, as the list lookup does.
     */
    override fun invoke(index: Int): Any? = itemKeyFn(items[index])
}
