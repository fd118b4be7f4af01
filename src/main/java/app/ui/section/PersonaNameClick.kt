/*
 * Click handler that looks up the persona's name by id and forwards both. An id missing from
 * personasById throws NullPointerException.
 */
package app.ui.section

internal class PersonaNameClick(
    private val onPersonaClick: (Int, Int) -> Unit,
    private val personaId: Int,
    private val personasById: Map<Int, SearchPersonaTabsUiState>
) : () -> Unit {
    override fun invoke() {
        val personaName = personasById[personaId]?.persona!!.name
        onPersonaClick(personaId, personaName)
    }
}
