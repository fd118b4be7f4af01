/*
 * Moshi model holding one required flag read from the hasAccepted JSON key.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class AcceptedInvitation(
    @Json(name = "hasAccepted") val hasAccepted: Boolean,
)
