/*
 * Callback that opens the wish list on its favorite tab through navigateToWishList.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import app.ui.wishlist.WishListTab as WishListSection
import app.ui.wishlist.navigateToWishList

class FavoriteAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToWishList(WishListSection.FAVORITE)
    }
}
