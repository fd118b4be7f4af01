/*
 * Zero-argument callback that passes the persona stored for personaId to onPersonaSelected; a
 * missing entry or null persona throws NullPointerException.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListPersonasResponsePersona

private class PersonaSelectAction(
    private val onPersonaSelected: (Int, ListPersonasResponsePersona) -> Unit,
    private val personaId: Int,
    private val personaMap: Map<Int, PersonaTabsUiState>
) : () -> Unit {
    override fun invoke() {
        onPersonaSelected(personaId, personaMap[personaId]?.persona!!)
    }
}
