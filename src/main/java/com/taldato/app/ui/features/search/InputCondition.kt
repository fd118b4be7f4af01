/*
 * Enumerates search-condition inputs and groups them with three checks. DestinationFull satisfies
 * both destination checks.
 */
package com.taldato.app.ui.features.search

enum class InputCondition {
    Result,
    DestinationFull,
    DestinationLocation,
    DestinationLeisure,
    Date,
    People,
    Spot,
    Wakuwari,
    SpecialDiscount;

    fun containsDestinationLocation(): Boolean {
        return this == DestinationLocation || this == DestinationFull
    }

    fun containsDestinationLeisure(): Boolean {
        return this == DestinationLeisure || this == DestinationFull
    }

    /**
     * Returns true only for Result, SpecialDiscount, Wakuwari and Spot. The destination values,
     * Date and People return false.
     */
    fun isSearchResultCondition(): Boolean {
        return this == Result || this == SpecialDiscount || this == Wakuwari || this == Spot
    }
}
