/*
 * Loads the viewed-history, repeatable and favorite plans for a tab, one after another, taking the
 * first emission of each. It stores them in the tab's cache, clears baseArea and marks the first
 * view as shown. If all three lists are empty, it falls back to fetchBaseViewContent.
 */
package com.taldato.app.ui.features.top

import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private suspend fun TopViewModel.fetchPersonalViewContentCoroutine(
    tabIndex: Int,
    persona: ListPersonasResponsePersona,
) {
    val feeds = viewedHistoryPlanUseCase().first()
    // Repeatable plans are fetched only when member is non-null; otherwise extras is an empty
    // list.
    val extras = member?.let {
        repeatablePlanUseCase().first()
    } ?: emptyList()
    val favorites = favoritePlanUseCase().first()

    // Requires the tab's contentMap entry and its cache to exist (!!). Resetting baseArea to an
    // empty list means later base-area pages append from empty.
    plansFlow.update {
        it.copy(
            contentMap = buildMap {
                putAll(it.contentMap)
                put(
                    tabIndex,
                    it.contentMap[tabIndex]!!.copy(
                        cache =
                        it.contentMap[tabIndex]!!.cache!!.copy(
                            feeds = feeds,
                            extras = extras,
                            favorite = favorites,
                            baseArea = emptyList(),
                            isFirstViewShown = true,
                            isPersonalInfoShown = false,
                        )
                    )
                )
            })
    }

    // Nothing personal to show: fall back to the base content.
    if (feeds.isEmpty() && extras.isEmpty() && favorites.isEmpty()) {
        // This runs only after the cache write above, so the fallback sees the cleared personal
        // content.
        fetchBaseViewContent(tabIndex, persona)
    }
}
