/*
 * Marks one tab as pull-refreshing and then starts reloading that tab's contents.
 */
package com.taldato.app.ui.features.top

import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import kotlinx.coroutines.flow.update

private fun TopViewModel.refreshTabPageCoroutine(
    tabIndex: Int,
    persona: ListPersonasResponsePersona
) {
    plansFlow.update {
        it.copy(
            contentMap =
            buildMap {
                putAll(it.contentMap)
                put(
                    tabIndex,
                    it.contentMap[tabIndex]!!.copy(
                        isTabPullRefreshing = true,
                    )
                )
            }
        )
    }

    // This is called after the flag is set, so the refreshing state is already in plansFlow when
    // the fetch starts.
    fetchTabContents(tabIndex, persona)
}
