package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * hasAccepted has no default, so callers must always supply it.
 */
data class AcceptedInvitation(
    @p_2(name = "hasAccepted") val hasAccepted: Boolean,
)
