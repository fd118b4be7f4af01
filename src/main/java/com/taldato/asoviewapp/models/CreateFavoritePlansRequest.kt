/*
 * Request body carrying a member number and the plans to favorite; each field may be null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CreateFavoritePlansRequest(
    @Json(name = "plans") val plans: List<CreateFavoritePlansRequestPlan>? = null,
    @Json(name = "memberNumber") val memberNumber: String? = null,
)
