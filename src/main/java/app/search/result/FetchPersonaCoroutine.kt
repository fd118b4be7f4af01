/*
 * Loads the selected member's personas once and turns them into per-tab state in the view model's
 * shared uiState, or records an error message if loading throws. Every write goes through a
 * compareAndSet retry loop, so a concurrent update is never overwritten by a stale copy.
 */
package app.search.result

import app.calendar.ErrorMessage
import app.ui.section.SearchPersonaTabsUiState
import com.taldato.app.R
import com.taldato.app.ui.features.search.result.SearchResultViewModel
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerException
import com.taldato.asoviewapp.models.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.UUID

class FetchPersonaCoroutine(
    private val viewModel: SearchResultViewModel,
    private val selectedMember: Member?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        try {
            // A null selectedMember passes a null persona to getPersonas, and first() takes only
            // the first value the flow emits.
            val personaList = viewModel.personaRepository
                .getPersonas(selectedMember?.persona)
                .first()
                .personas
            if (personaList.isEmpty()) {
                // An empty list leaves the state unchanged.
                Throwable("Empty persona list")
                UUID.randomUUID().getMostSignificantBits()
                return
            }
            // Rebuilds from the latest value and retries until no other update landed between the
            // read and the write.
            while (true) {
                val current = uiState.value
                // One tab per persona, keyed by its position in the list.
                val contentMap = personaList.mapIndexed { index, persona ->
                    index to SearchPersonaTabsUiState(persona, null, false, false, null)
                }.toMap()
                // Two personas give keys 0 and 1. Success also clears any earlier
                // personaErrorMessage.
                val newState = current.copy(
                    personaList = personaList,
                    contentMap = contentMap,
                    personaErrorMessage = null
                )
                if (uiState.compareAndSet(current, newState)) {
                    break
                }
            }

        } catch (e: Exception) {
            // ClientException maps to the 400 text, ServerException to the 500 text and anything
            // else to the offline text. Each message gets a fresh id from a random UUID's high
            // bits.
            val msg = when (e) {
                is ClientException -> ErrorMessage(
                    UUID.randomUUID().getMostSignificantBits(),
                    R.string.error_message_400
                )

                is ServerException -> ErrorMessage(
                    UUID.randomUUID().getMostSignificantBits(),
                    R.string.error_message_500
                )

                else -> ErrorMessage(
                    UUID.randomUUID().getMostSignificantBits(),
                    R.string.error_message_offline
                )
            }

            while (true) {
                val current = uiState.value
                // Only the error field changes, so any persona list and tabs already shown stay in
                // place.
                val newState = current.copy(personaErrorMessage = msg)
                if (uiState.compareAndSet(current, newState)) {
                    break
                }
            }
        }
    }
}
