/*
 * Holds the search screen's route and the argument key names used to pass search conditions
 * through navigation.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.ui.NavigationDestination

/**
 * 検索画面への遷移先
 */
object SearchDestination: NavigationDestination {
    override val route = "search_route"

    /**
     * Each constant is a key name for a navigation argument, not the argument's value.
     */
    const val destinationArg = "destination"
    const val leisureArg = "leisure"
    const val experienceDateArg = "experienceDate"
    const val adultQuantityArg = "adultQuantity"
    const val childQuantityArg = "childQuantity"
    const val minimumAgeArg = "minimumAge"

    /**
     * These keys pass ids, types and the entered condition alongside the display values above.
     */
    const val destinationIdArg = "destinationId"
    const val destinationTypeArg = "destinationType"
    const val leisureIdArg = "leisureId"
    const val leisureTypeArg = "leisureType"
    const val inputConditionArg = "inputCondition"

    const val latitudeArg = "latitude"
    const val longitudeArg = "longitude"
}
