/*
 * Sets a deep link's URI pattern to the activity redirect URL built by PayPayPayment, for use with
 * navDeepLink.
 */
package app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import app.model.PayPayPayment

object ActivityDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = PayPayPayment.RedirectUrl.ActivityRedirect.build()
    }
}
