/*
 * Maps faceted navigation filters onto three filter kinds, each tied to a fixed id, so callers can
 * test a filter's kind by id and find the special-discount filter in a list.
 */
package com.taldato.app.model

import com.taldato.asoviewapp.models.FacetedNavigationFilter

sealed class SearchFilter(val id: String, val displayName: String) {
    fun isSpecialDiscount(): Boolean = id == SpecialDiscountId
    fun isWakuwari(): Boolean = id == WakuwariId
    fun isGotoCoupon(): Boolean = id == GotoCouponId

    class SpecialDiscount(name: String) : SearchFilter(SpecialDiscountId, name)
    class Wakuwari(name: String) : SearchFilter(WakuwariId, name)
    class GotoCoupon(name: String) : SearchFilter(GotoCouponId, name)

    companion object {
        private const val SpecialDiscountId = "SPECIAL_DISCOUNT"
        private const val WakuwariId = "WAKUWARI"
        private const val GotoCouponId = "GOTO_COUPON"

        /**
         * Matches the facet's name against the three ids and returns null for any other name, so
         * callers can drop unknown facets.
         */
        fun create(filter: FacetedNavigationFilter): SearchFilter? {
            return when (filter.name) {
                WakuwariId -> SearchFilter.Wakuwari(filter.displayName)
                SpecialDiscountId -> SearchFilter.SpecialDiscount(filter.displayName)
                GotoCouponId -> SearchFilter.GotoCoupon(filter.displayName)
                else -> null
            }
        }

        /**
         * Returns the first filter with the special-discount id, or null if the list has none.
         */
        fun getSpecialDiscount(filters: List<SearchFilter>): SearchFilter? {
            return filters.find { it.id == SpecialDiscountId }
        }
    }
}
