/*
 * A second deep link pattern, the same as the route pattern except for a slash after the
 * selected_tab placeholder.
 */
package app.ui.wishlist

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.navigation.Route

internal val WishListTrailingSlashDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "${Route.WishList.pattern}/?selected_tab={selected_tab}/"
}
