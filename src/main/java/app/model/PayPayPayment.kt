/*
 * Builds the web URL that continues a PayPay payment for a ticket, activity or scheduled-ticket
 * purchase, from the merchant payment id, a type code and an optional channel and version.
 * buildUrl picks the path by ProductType and, for tickets, by version, and puts the product's code
 * into the type query parameter. RedirectUrl.build returns fixed templates whose brace
 * placeholders are left unfilled.
 */
package app.model

import kotlin.NoWhenBranchMatchedException

data class PayPayPayment(
    val channelCode: String?,
    val merchantPaymentId: String,
    val typeCode: String,
    val product: ProductType,
    val version: String?
) {
    /**
     * Each code becomes the "type" query value, so TicketProduct gives type=ticket.
     */
    sealed class ProductType(val code: String) {

        object TicketProduct : ProductType("ticket")

        object ActivityProduct : ProductType("activity")

        object ScheduledTicketProduct : ProductType("scheduled-ticket")
    }

    sealed class RedirectUrl {

        object ActivityRedirect :
            RedirectUrl()

        object TicketRedirect :
            RedirectUrl()

        /**
         * The brace placeholders come back as literal text; nothing here replaces them.
         */
        fun build(): String {
            return when (this) {
                ActivityRedirect -> "https://" + "www.booking.example" + "/mobileapp/paypayRedirect/" + "?merchantPaymentId={merchantPaymentId}&planCode={planCode}&type={type}"
                TicketRedirect -> "https://" + "www.booking.example" + "/mobileapp/paypayRedirect/" + "?merchantPaymentId={merchantPaymentId}&ticketTypeCode={ticketTypeCode}&channelCode={channelCode}&type={type}&version={version}"
            }
        }
    }


    /**
     * Values are joined as they are, with no URL encoding, so a typeCode containing & or ? would
     * change the query.
     */
    fun buildUrl(): String {
        return when (product) {
            is ProductType.TicketProduct -> {
                // Ticket URLs need a channel, so a null channelCode gives "" for every version.
                if (channelCode == null) return ""
                // Only version "2" selects the newer booking path; anything else uses the legacy one.
                val versionMode = when (version) {
                    "2" -> 2
                    "1" -> 1
                    else -> 1
                }
                // With version "2", typeCode "T1" and id "M9", the result is
                // .../book/ticket/T1/register/paypay?merchantPaymentId=M9&channelCode=...; version
                // null or "3" gives the /purchase/ticket/ path with ticketTypeCode as a query
                // value.
                when (versionMode) {
                    1 -> "https://" + "www.booking.example" + "/purchase/ticket/register/paypay/" + "?merchantPaymentId=" + merchantPaymentId + "&ticketTypeCode=" + typeCode + "&channelCode=" + channelCode + "&type=" + product.code
                    2 -> "https://" + "www.booking.example" +
                            "/book/ticket/" + typeCode + "/register/paypay" +
                            "?merchantPaymentId=" + merchantPaymentId +
                            "&channelCode=" + channelCode +
                            "&type=" + product.code

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is ProductType.ActivityProduct -> {
                "https://" + "www.booking.example" + "/reserve/register/paypay/" + "?merchantPaymentId=" + merchantPaymentId + "&planCode=" + typeCode + "&type=" + product.code
            }

            is ProductType.ScheduledTicketProduct -> {
                if (channelCode == null) return ""
                "https://" + "www.booking.example" + "/purchase/scheduled-ticket/register/paypay/" + "?merchantPaymentId=" + merchantPaymentId + "&ticketTypeCode=" + typeCode + "&channelCode=" + channelCode + "&type=" + product.code
            }
        }
    }
}
