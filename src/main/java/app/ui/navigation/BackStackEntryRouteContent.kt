/*
 * Turns the arguments of a navigation back-stack entry into a payment page shown in a web view.
 * The composable maps the "type" argument to a product type, picks which argument holds the item
 * code for that type, builds a PayPayPayment from the collected values and shows its URL in
 * WebViewRoute. The onBack lambda given at construction serves both back navigation and the
 * go-to-top button.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import app.model.PayPayPayment
import app.model.PayPayPayment.ProductType
import com.taldato.app.ui.features.webview.WebViewRoute
import androidx.navigation.NavBackStackEntry

class BackStackEntryRouteContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing bundle or "type" argument falls back to an empty string, which matches no
        // branch below and so gives null.
        val type = backStackEntry.arguments?.getString("type") ?: ""
        val productType = when {
            type == "activity" -> ProductType.ActivityProduct
            (type == "scheduled-ticket") -> ProductType.ScheduledTicketProduct
            (type == "ticket") -> ProductType.TicketProduct
            else -> null
        }
        // Activity products carry their item code under "planCode" and both ticket kinds under
        // "ticketTypeCode". For example, type "scheduled-ticket" reads the "ticketTypeCode"
        // argument.
        val code = when (productType) {
            ProductType.ActivityProduct -> "planCode"
            ProductType.ScheduledTicketProduct -> "ticketTypeCode"
            ProductType.TicketProduct -> "ticketTypeCode"
            else -> ""
        }
        val merchantPaymentId = backStackEntry.arguments?.getString("merchantPaymentId")
        val itemCode = backStackEntry.arguments?.getString(code)
        // Channel and version stay nullable and are passed into the payment without checks.
        val channel = backStackEntry.arguments?.getString("channelCode")
        val version = backStackEntry.arguments?.getString("version")
        // If either the merchant payment id or the item code is absent, the composable emits
        // nothing.
        if (itemCode != null && merchantPaymentId != null) {
            val ptype = when {
                type == "activity" -> ProductType.ActivityProduct
                (type == "scheduled-ticket") -> ProductType.ScheduledTicketProduct
                (type == "ticket") -> ProductType.TicketProduct
                else -> null
            }
            // For an unrecognised type ptype is null, so no payment is built and no web view is
            // shown.
            val paymentURL = ptype?.let {
                PayPayPayment(
                    channelCode = channel,
                    merchantPaymentId = merchantPaymentId,
                    typeCode = itemCode,
                    product = it,
                    version = version
                )
            }
            paymentURL?.let {
                WebViewRoute(url = it.buildUrl(), popBackStack = onBack, onClickGoToTopButton = onBack)
            }
        }
    }

}
