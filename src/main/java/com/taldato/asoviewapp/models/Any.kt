/*
 * String-keyed map model whose atType property maps the @type JSON key and defaults to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class Any(
    @Json(name = "@type") val atType: String? = null,
) : HashMap<String, kotlin.Any>()
