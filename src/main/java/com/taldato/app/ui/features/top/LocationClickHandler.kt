/*
 * Wraps a Location as a no-argument function that passes its locationId to onClickLocation.
 */
package com.taldato.app.ui.features.top

import com.taldato.app.model.Location

class LocationClickHandler(val onClickLocation: (String) -> Unit, val location: Location) :
    () -> Unit {
    override fun invoke() {
        onClickLocation.invoke(location.locationId)
    }
}
