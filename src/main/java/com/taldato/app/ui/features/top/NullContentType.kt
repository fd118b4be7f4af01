/*
 * Returns null for any item, so no item gets a content type.
 */
package com.taldato.app.ui.features.top

object NullContentType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
