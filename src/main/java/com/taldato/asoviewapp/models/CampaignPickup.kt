package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Same fields as CampaignBrandBanner but a separate type; all required.
 */
data class CampaignPickup(
    @p_2(name = "name") val name: String,
    @p_2(name = "title") val title: String,
    @p_2(name = "imageUrl") val imageUrl: String,
    @p_2(name = "url") val url: String,
)
