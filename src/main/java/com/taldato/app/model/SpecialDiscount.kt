/*
 * Holds one page of special-discount plans with a token for the next page.
 */
package com.taldato.app.model

data class SpecialDiscount(
    val plans: List<SpecialDiscountPlan>,
    val nextPageToken: String?,
)
