/*
 * Captures the top screen's modifier, loading flags and event callbacks once. A navigation
 * destination can then call it with a back-stack entry, and it passes them unchanged to
 * TopScreenWithViewModels.
 */
package com.taldato.app.ui.features.top

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

/**
 * Every constructor value is stored as given. Changing a callback or loading flag needs a new
 * instance.
 */
class TopScreenComposable(
    private val modifier: Modifier,
    private val loadingStates: Map<String, Boolean>,
    private val onAnnouncementSelected: (Int) -> Unit,
    private val onSearchWordClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onLeisureClick: (ListRankingLeisuresResponseLeisure) -> Unit,
    private val onRefresh: () -> Unit,
    private val onSwitchChanged: (Boolean) -> Unit,
    private val onPersonaSelected: (String, Boolean) -> Unit,
    private val onLoginClick: () -> Unit,
    private val onLocationClick: () -> Unit,
    private val onPermissionRequest: () -> Unit,
    private val onTopicClick: (String) -> Unit
) {
    /**
     * Composable call target. Each invocation composes the screen with the captured values.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        TopScreenWithViewModels(
            modifier = modifier,
            loadingStates = loadingStates,
            onAnnouncementSelected = onAnnouncementSelected,
            onSearchWordClick = onSearchWordClick,
            onLinkClick = onLinkClick,
            onLeisureClick = onLeisureClick,
            onRefresh = onRefresh,
            onSwitchChanged = onSwitchChanged,
            onPersonaSelected = onPersonaSelected,
            onLoginClick = onLoginClick,
            onLocationClick = onLocationClick,
            onPermissionRequest = onPermissionRequest,
            onTopicClick = onTopicClick
        )
    }
}
