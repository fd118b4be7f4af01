/*
 * Holds two non-null strings mapped by Moshi; unlike the request models, neither field has a
 * default.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CreateLoginSessionResponse(
    @Json(name = "taldatoId") val taldatoId: String,
    @Json(name = "msid") val msid: String,
)
