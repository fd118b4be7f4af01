/*
 * Gives the wish list screen its fixed navigation route string.
 */
package com.taldato.app.ui.features.wishlist

import com.taldato.app.ui.NavigationDestination

object WishListDestination : NavigationDestination {
    override val route = "wishlist_route"
}
