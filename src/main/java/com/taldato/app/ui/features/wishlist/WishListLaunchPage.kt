package com.taldato.app.ui.features.wishlist

import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page

/**
 * Calls onLaunchPage with the given page only when the login status is Login; otherwise nothing
 * happens.
 */
private fun launchPageIfLoggedIn(
    uiState: WishListUiState,
    onLaunchPage: (Page) -> Unit,
    page: Page,
) {
    if (uiState.loginStatus == LoginStatus.Login) {
        onLaunchPage(page)
    }
}
