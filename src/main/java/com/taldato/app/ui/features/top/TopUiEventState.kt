/*
 * Event-side state of the top screen. It starts loading, with empty per-key page-token and
 * next-page maps and the not-logged-in location state.
 */
package com.taldato.app.ui.features.top

import state.LoadState

data class TopUiEventState(
    val loadStateFacetedNavigation: LoadState<Unit> = LoadState.Loading,
    val isLoading: Boolean = true,
    val baseAreaRankingPageTokenMap: Map<Int, String> = emptyMap(),
    val isLoadNextPageBaseAreaRankingMap: Map<Int, Boolean> = emptyMap(),
    val locationState: TopLocationState = TopLocationState.NotLogin,
    val canRequestBackgroundLocationPermission: Boolean = false
)
