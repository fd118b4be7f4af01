package com.taldato.app.ui.features.search

private class SearchBoxCardLocationClick(
    private val onClickLocationCondition: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Forwards the location click unchanged, adding no arguments or state.
        onClickLocationCondition.invoke()
    }
}
