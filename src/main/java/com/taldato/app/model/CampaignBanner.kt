/*
 * Holds a campaign banner's link and image URLs, with an empty-string DUMMY.
 */
package com.taldato.app.model

data class CampaignBanner(
    val linkUrl: String,
    val imageUrl: String
) {
    companion object {
        val DUMMY = CampaignBanner(
            linkUrl = "",
            imageUrl = ""
        )
    }
}
