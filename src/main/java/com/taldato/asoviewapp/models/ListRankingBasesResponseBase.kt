/*
 * Moshi model for one ranked base. reviewCount is text, skipLine is a flag, and rating is nullable
 * with null as its constructor default.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListRankingBasesResponseBase(
    @Json(name = "name") val name: String,
    @Json(name = "baseName") val baseName: String,
    @Json(name = "location") val location: String,
    @Json(name = "reviewCount") val reviewCount: String,
    @Json(name = "skipLine") val skipLine: Boolean,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "rating") val rating: Float? =null
)
