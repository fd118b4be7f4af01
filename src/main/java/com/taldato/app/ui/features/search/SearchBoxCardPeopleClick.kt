/*
 * Forwards a people-card click straight to the supplied callback, adding no logic.
 */
package com.taldato.app.ui.features.search

internal class SearchBoxCardPeopleClick(
    private val onClickPeopleCondition: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickPeopleCondition.invoke()
    }
}
