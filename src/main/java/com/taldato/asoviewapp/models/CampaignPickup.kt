/*
 * One pickup entry, with the same four required string fields as a brand banner.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CampaignPickup(
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "url") val url: String,
)
