/*
 * Holds a banner's link URL and image URL; empty gives a shared blank instance.
 */
package app.model

data class CampaignBanner(
    val linkUrl: String,
    val imageUrl: String,
) {
    companion object {
        val empty = CampaignBanner("", "")
    }
}
