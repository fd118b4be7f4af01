/*
 * Search filters, each optional, with helpers for checking whether leisure is absent and for
 * totalling the party size.
 */
package com.taldato.app.model

data class SearchCondition(
    val latitude: Double?,
    val longitude: Double?,
    val destination: String?,
    val leisure: String?,
    val experienceDate: String?,
    val adultQuantity: Int?,
    val childQuantity: Int?,
    val minimumAge: Int?,
    val filter: String?
) {
    fun isEmptyLeisure(): Boolean = leisure == null

    /**
     * Missing counts are treated as zero; for example, 2 adults and null children give 2.
     */
    fun countExperienceQuantity(): Int {
        val adultQuantity = this.adultQuantity ?: 0
        val childQuantity = this.childQuantity ?: 0
        return adultQuantity + childQuantity
    }
}
