/*
 * Campaign payload holding two required, non-null lists: brand banners and pickups.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class Campaign(
    // ブランドバナー一覧
    @Json(name = "brandBanners") val brandBanners: List<CampaignBrandBanner>,
    // ピックアップ一覧
    @Json(name = "pickups") val pickups: List<CampaignPickup>,
)
