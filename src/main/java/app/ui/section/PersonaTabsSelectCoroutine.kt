/*
 * Calls onPersonaSelected only when the tab state for personaId has no cache and holds a persona,
 * so tabs with cached data skip the callback.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListPersonasResponsePersona

fun PersonaTabsSelectCoroutine(
    personaStates: Map<Int, PersonaTabsUiState>,
    personaId: Int,
    onPersonaSelected: (Int, ListPersonasResponsePersona) -> Unit,
) {
    if (personaStates[personaId]?.cache == null) {
        val persona = personaStates[personaId]?.persona
        if (persona != null) {
            onPersonaSelected(personaId, persona)
        }
    }
}
