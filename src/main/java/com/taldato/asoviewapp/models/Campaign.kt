package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both lists are required and non-null but may be empty.
 */
data class Campaign(
    // ブランドバナー一覧
    @p_2(name = "brandBanners") val brandBanners: List<CampaignBrandBanner>,
    // ピックアップ一覧
    @p_2(name = "pickups") val pickups: List<CampaignPickup>,
)
