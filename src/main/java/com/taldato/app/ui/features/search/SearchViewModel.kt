package com.taldato.app.ui.features.search

/**
 * Maps each input step to a comma-separated field list; every non-null mask starts with both
 * display names.
 */
fun getNavigationReadMask(inputCondition: InputCondition) = when (inputCondition) {
    InputCondition.DestinationFull,
    InputCondition.DestinationLeisure,
    InputCondition.DestinationLocation -> "destinationDisplayName,leisureDisplayName,popularDestinations,popularLeisures,locations,leisures"
    // These steps yield null, not an empty mask.
    InputCondition.Date,
    InputCondition.People -> null
    InputCondition.Wakuwari -> "destinationDisplayName,leisureDisplayName,searchFilters"
    InputCondition.SpecialDiscount -> "destinationDisplayName,leisureDisplayName,specialDiscountPlanTags,searchFilters"
    InputCondition.Spot -> "destinationDisplayName,leisureDisplayName,popularLeisures,spotTags,searchFilters"
    InputCondition.Result -> "destinationDisplayName,leisureDisplayName,popularLeisures,baseTags,specialDiscountPlanTags,searchFilters"
}
