/*
 * Adapts a String handler into a no-argument action that passes the popular item's id.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.model.PopularItem

class PopularItemClick(
    private val onClick: (String) -> Unit,
    private val popular: PopularItem
) : () -> Unit {
    override fun invoke() {
        onClick(popular.id)
    }
}
