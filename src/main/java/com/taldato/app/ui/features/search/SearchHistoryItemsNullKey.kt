/*
 * Ignores its argument and returns null for every input, whatever is passed.
 */
package com.taldato.app.ui.features.search

private object SearchHistoryItemsNullKey : Function1<Any?, Void?> {
    override fun invoke(it: Any?): Void? = null
}
