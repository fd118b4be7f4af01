/*
 * Turns an index into the content type of that item in the list.
 */
package com.taldato.app.ui.features.top

class ContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
