/*
 * Forwards a leisure-card click straight to the supplied callback, adding no logic.
 */
package com.taldato.app.ui.features.search

internal class SearchBoxCardLeisureClick(
    private val onClickLeisureCondition: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickLeisureCondition.invoke()
    }
}
