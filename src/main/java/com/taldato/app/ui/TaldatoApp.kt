/*
 * Root composable: it gets the Hilt-provided AppViewModel, observes its UI state, and wraps the
 * nav graph in a themed Scaffold whose bottom bar shows the unread message count. The nav graph
 * sends bottom-bar visibility and favorite changes back up through callbacks. Visibility goes into
 * local state, and favorite changes go to the view model.
 */
package com.taldato.app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.taldato.app.ui.components.BottomNavigationBar
import com.taldato.app.ui.features.theme.TaldatoTheme

@Composable
fun TaldatoApp() {
    val model = hiltViewModel<AppViewModel>()
    val uiState by model.uiState.collectAsState()
    val navController = rememberNavController()
    // Screens in the nav graph toggle this through onChangeBottomNavigation; remember keeps it
    // across recompositions, starting visible.
    var showBottomNavigation by remember { mutableStateOf(true) }
    TaldatoTheme {
        Scaffold(
            bottomBar = {
                BottomNavigationBar(
                    navController = navController,
                    isVisible = showBottomNavigation,
                    inquiryCount = uiState.unreadMessageCount
                )
            }
        ) { innerPadding ->
            TaldatoAppNavGraph(
                navController = navController,
                modifier = Modifier.padding(innerPadding),
                appViewModel = model,
                onChangeBottomNavigation = { showBottomNavigation = it },
                onChangeFavorite = model::updateFavorite,
            )
        }
    }
}
