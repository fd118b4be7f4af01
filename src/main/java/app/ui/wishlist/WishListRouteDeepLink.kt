/*
 * Deep link pattern for the wish list route, with selected_tab taken from the query.
 */
package app.ui.wishlist

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.navigation.Route

internal val WishListRouteDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern =
        "${Route.WishList.pattern}/?selected_tab={selected_tab}"
}
