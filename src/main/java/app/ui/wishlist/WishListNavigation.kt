/*
 * Navigates to the wish list route, carrying the tab's index as the selected_tab query argument.
 */
package app.ui.wishlist

import androidx.navigation.NavController

fun NavController.navigateToWishList(tab: WishListTab) {
    navigate("wishlist_route?selected_tab=${tab.tabIndex}")
}
