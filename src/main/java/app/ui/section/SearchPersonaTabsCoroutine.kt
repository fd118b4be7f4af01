/*
 * Calls onNameSelected with a persona's id and name when that tab has no cache or the two search
 * conditions differ.
 */
package app.ui.section

import app.search.SearchCondition

fun SearchPersonaTabsCoroutine(
    personaStates: Map<Int, SearchPersonaTabsUiState>,
    personaId: Int,
    firstName: SearchCondition,
    secondName: SearchCondition,
    onNameSelected: (Int, Int) -> Unit
) {
    // Conditions are compared with equals, so a cached tab still fires when firstName and
    // secondName are unequal.
    if (personaStates[personaId]?.cache == null || firstName != secondName) {
        val persona = personaStates[personaId]?.persona
        if (persona != null) {
            onNameSelected(personaId, persona.name)
        }
    }
}
