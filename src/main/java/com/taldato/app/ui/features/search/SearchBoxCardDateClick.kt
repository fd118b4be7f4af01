/*
 * Forwards a date-card click straight to the supplied callback, adding no logic.
 */
package com.taldato.app.ui.features.search

internal class SearchBoxCardDateClick(
    private val onClickDateCondition: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickDateCondition.invoke()
    }
}
