/*
 * Forwards a location-card click straight to the supplied callback, adding no logic.
 */
package com.taldato.app.ui.features.search

internal class SearchBoxCardLocationClick(
    private val onClickLocationCondition: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickLocationCondition.invoke()
    }
}
