/*
 * Fetches one page of plans for a persona tab and merges it into the view model's shared uiState.
 * It touches only the contentMap entry whose key equals currentPageIndex. The use case's flow is
 * reduced to its last value. A failure becomes an error cache for that tab and ends the run, and
 * so does a flow that emits nothing. When isOriginal is true, the tab's pageToken is sent and new
 * plans are appended to the cached ones. When it is false, null is sent as the token and the tab's
 * cache is cleared before the result is written. Every write is a compareAndSet retry loop on the
 * latest state.
 */
package app.search.result

import app.calendar.ErrorMessage
import app.search.SearchCondition
import app.ui.section.SearchPersonaTabContentsUiState
import app.ui.section.SearchPersonaTabsUiState
import com.taldato.app.R
import com.taldato.app.ui.features.search.result.SearchResultViewModel
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.lastOrNull
import java.util.UUID

class FetchPlansCoroutine(
    private val viewModel: SearchResultViewModel,
    private val selectedSearchPersonaTab: SearchPersonaTabsUiState?,
    private val searchCondition: SearchCondition,
    private val isOriginal: Boolean,
    private val currentPageIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a selected tab, the first persona in personaList is used, so that list must not
        // be empty here.
        val personaId = selectedSearchPersonaTab?.persona?.name
            ?: viewModel.uiState.value.personaList.get(0).name
        val pageToken =
            if (this.isOriginal) this.selectedSearchPersonaTab?.pageToken else null
        val uiState = viewModel.uiState
        // catch records the error and then swallows it, so lastOrNull() yields null and the run
        // returns before any of the success writes below.
        val response = viewModel
            .freeWordPlanUseCase
            .invoke(personaId, this.searchCondition, pageToken)
            .catch { errorMsg ->
                val msg = when (errorMsg) {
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

                // Marks the failing tab as done loading, with no plans and the error message, and
                // drops its pageToken.
                while (true) {
                    val originalState = uiState.value
                    // mapValues keeps every key, so a currentPageIndex with no entry leaves
                    // contentMap unchanged.
                    val updatedState = originalState.copy(
                        contentMap = originalState.contentMap.mapValues { (key, value) ->
                            if (key == currentPageIndex) {
                                value.copy(
                                    cache = SearchPersonaTabContentsUiState(
                                        plans = emptyList(),
                                        errorMessage = msg
                                    ),
                                    isTabLoading = false,
                                    isTabPullRefreshing = false,
                                    pageToken = null
                                )
                            } else {
                                value
                            }
                        }
                    )
                    if (uiState.compareAndSet(originalState, updatedState)) {
                        break
                    }
                }
            }
            .lastOrNull() ?: return

        if (!this.isOriginal) {
            // Clearing cache makes the merge below start from an empty list, so the result
            // replaces the tab's plans instead of extending them. It also clears
            // personaErrorMessage.
            while (true) {
                val originalState = uiState.value
                val updatedState = originalState.copy(
                    contentMap = originalState.contentMap.mapValues { (key, value) ->
                        if (key == currentPageIndex) {
                            value.copy(
                                cache = null,
                                isTabLoading = true,
                                isTabPullRefreshing = false,
                                pageToken = null
                            )
                        } else {
                            value
                        }
                    },
                    personaErrorMessage = null
                )
                if (uiState.compareAndSet(originalState, updatedState)) {
                    break
                }
            }
        }

        // With 20 cached plans and 10 new ones, the tab holds 30 in append mode, or only 10 after
        // the reset above. A missing totalCount becomes 0, and the next token is stored as given,
        // even when it is null.
        while (true) {
            val originalState = uiState.value
            val updatedState = originalState.copy(
                contentMap = originalState.contentMap.mapValues { (key, value) ->
                    if (key == currentPageIndex) {
                        value.copy(
                            cache = SearchPersonaTabContentsUiState(
                                plans = (value.cache?.plans ?: emptyList()) + response.plans,
                                totalPlanCount = response.totalCount ?: 0
                            ),
                            isTabLoading = false,
                            isTabPullRefreshing = false,
                            pageToken = response.nextPageToken
                        )
                    } else {
                        value
                    }
                }
            )
            if (uiState.compareAndSet(originalState, updatedState)) {
                break
            }
        }
    }
}
