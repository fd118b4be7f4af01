package com.taldato.asoviewapp.models

import db.Json

/**
 * The list is non-nullable, so no keywords means an empty list.
 */
data class ListPopularKeywordsResponse(
    @Json(name = "popularKeywords") val popularKeywords: List<String>
)
