/*
 * Loads the next page of base-area ranking plans for one persona tab and appends it to that tab's
 * cached base-area list. It reads the page token saved for the tab and takes only the first
 * emission of the use case. It then updates two flows. uiState gets the new token, whether another
 * page exists, and a cleared loading flag. plansFlow gets the merged list.
 */
package com.taldato.app.ui.features.top

import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private suspend fun TopViewModel.fetchBaseAreaRankingCoroutine(
    persona: ListPersonasResponsePersona,
    tabIndex: Int,
) {
    // The token lookup returns null when no page has been saved for this tab yet, which is the
    // case on its first load.
    rankingKindsBaseAreaPlanUseCase(
        persona = persona.name,
        city = member?.city,
        pageToken =
        uiState.value.baseAreaRankingPageTokenMap[tabIndex],
    ).first().let {
        // Appends the fetched page to the base-area items already cached for this tab.
        val mergedBaseAreaUiState =
            if (plansFlow.value.contentMap[tabIndex]?.cache?.baseArea == null)
                // With no cached list yet, the fetched page becomes the whole list.
                it.horizontalScrollBaseUiState
            else
                plansFlow.value.contentMap[tabIndex]!!.cache!!.baseArea +
                        it.horizontalScrollBaseUiState

        uiState.update { state ->
            state.copy(
                baseAreaRankingPageTokenMap = buildMap {
                    putAll(state.baseAreaRankingPageTokenMap)
                    // The next token may be null, and it replaces the old token for this tab only.
                    put(tabIndex, it.nextPageToken)
                },
                isLoadNextPageBaseAreaRankingMap = buildMap {
                    putAll(state.isLoadNextPageBaseAreaRankingMap)
                    // More pages exist only when the token is neither null nor empty, so "" or
                    // null gives false.
                    put(
                        tabIndex,
                        it.nextPageToken.isNullOrEmpty().not(),
                    )
                },
                isLoading = false,
            )
        }

        // Both this update and the merge read the tab's contentMap entry and its cache with !!, so
        // both must already exist or a NullPointerException is thrown.
        plansFlow.update { state ->
            state.copy(
                contentMap = buildMap {
                    putAll(state.contentMap)
                    put(
                        tabIndex,
                        state.contentMap[tabIndex]!!.copy(
                            cache =
                            state.contentMap[tabIndex]!!.cache!!.copy(
                                baseArea = mergedBaseAreaUiState,
                                isFirstViewShown = false,
                                isPersonalInfoShown = false,
                            )
                        )
                    )
                })
        }
    }
}
