package app.filter

import app.model.Month2

/**
 * Passed to items() as the content type, not the key. Every month therefore shares one content
 * type.
 */
class ItemKeyProvider(val items: List<Month2>) : Function1<Int, Any?> {
    // Every month shares the default (null) content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
