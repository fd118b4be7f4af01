package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * hasLocationWord has no default, so it must be supplied when constructing.
 */
data class SearchFreewordAnalysisResult(
    @p_2(name = "hasLocationWord")
    val hasLocationWord: Boolean,
)
