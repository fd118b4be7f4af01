/*
 * Holds special discount plans decoded by Moshi, with nextPageToken left null when the JSON omits
 * it.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSpecialDiscountPlansResponse(
    @Json(name = "specialDiscountPlans")
    val specialDiscountPlans: List<ListSpecialDiscountPlansResponseSpecialDiscountPlan>,
    @Json(name = "nextPageToken")
    val nextPageToken: String? = null,
)
