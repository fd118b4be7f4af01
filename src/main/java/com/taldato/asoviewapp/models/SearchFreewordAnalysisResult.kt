/*
 * JSON model of a free-word search analysis, holding a required hasLocationWord flag.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class SearchFreewordAnalysisResult(
    @Json(name = "hasLocationWord")
    val hasLocationWord: Boolean,
)
