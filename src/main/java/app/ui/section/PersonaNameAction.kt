/*
 * Zero-argument callback that reports personaId with its persona's name; throws if that entry or
 * persona is missing.
 */
package app.ui.section

private class PersonaNameAction(
    private val onNameSelected: (Int, Int) -> Unit,
    private val personaId: Int,
    private val personaMap: Map<Int, SearchPersonaTabsUiState>
) : () -> Unit {
    override fun invoke() {
        onNameSelected(personaId, personaMap[personaId]?.persona!!.name)
    }
}
