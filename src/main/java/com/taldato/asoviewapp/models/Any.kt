package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Generated equals and hashCode compare only atType, not the map entries.
 */
data class Any(
    @p_2(name = "@type") val atType: String? = null,
) : HashMap<String, kotlin.Any>()
