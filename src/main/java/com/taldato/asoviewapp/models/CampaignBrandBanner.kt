/*
 * One brand banner entry; all four string fields, including the image and link URLs, are required.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CampaignBrandBanner(
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "url") val url: String,
)
