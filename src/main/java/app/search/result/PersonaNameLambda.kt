/*
 * Passes the current tab's persona name to the callback. It passes 1 instead when contentMap has
 * no entry for currentTabIndex or the name is null.
 */
package app.search.result

import androidx.compose.runtime.State

class PersonaNameLambda internal constructor(
    private val callback: (Int) -> Unit,
    private val uiState: State<SearchResultUiState>
) : Function0<Unit> {
    override fun invoke() {
        val state = uiState.value
        val persona = state.contentMap
            .get(state.currentTabIndex)?.persona
        val name = persona?.name ?: 1
        this.callback(name)
    }
}
