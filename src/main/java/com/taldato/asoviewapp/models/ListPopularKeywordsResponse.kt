/*
 * Moshi model holding the list of popular search keyword strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListPopularKeywordsResponse(
    @Json(name = "popularKeywords") val popularKeywords: List<String>
)
