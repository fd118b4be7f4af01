/*
 * One plan in a favorite-plans request: an optional plan code and date string.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CreateFavoritePlansRequestPlan(
    @Json(name = "planCode") val planCode: String? = null,
    @Json(name = "date") val date: String? = null,
)
