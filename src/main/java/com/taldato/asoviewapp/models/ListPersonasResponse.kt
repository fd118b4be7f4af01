/*
 * Wraps the JSON persona list found under its top-level personas key.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListPersonasResponse(
    @Json(name = "personas") val personas: List<ListPersonasResponsePersona>
)
