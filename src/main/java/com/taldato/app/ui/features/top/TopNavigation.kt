package com.taldato.app.ui.features.top

import androidx.navigation.NavController

fun NavController.navigateToTop() {
    navigate("top_route")
}

/**
 * Removes back stack entries through popUpToRoute, that route included.
 */
fun NavController.navigateToTopPopUpTo(popUpToRoute: String) {
    navigate("top_route") {
        popUpTo(popUpToRoute, PopUpToInclusiveLambda)
    }
}
