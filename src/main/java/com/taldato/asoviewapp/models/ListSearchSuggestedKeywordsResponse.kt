/*
 * Wraps the JSON "keywords" array as a list of
 * ListSearchSuggestedKeywordsResponseLeisureOrDestination entries.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSearchSuggestedKeywordsResponse(@Json(name = "keywords")
val keywords: List<ListSearchSuggestedKeywordsResponseLeisureOrDestination>)
