/*
 * Forwards a close click on the people condition to the supplied callback.
 */
package com.taldato.app.ui.features.search

internal class SearchConditionPeopleCloseClick(
    private val onClickClose: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickClose.invoke()
    }
}
