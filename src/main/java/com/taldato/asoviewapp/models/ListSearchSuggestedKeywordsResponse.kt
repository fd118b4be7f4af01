package com.taldato.asoviewapp.models

import db.Json

/**
 * Each entry under the JSON key keywords is a
 * ListSearchSuggestedKeywordsResponseLeisureOrDestination.
 */
data class ListSearchSuggestedKeywordsResponse(@Json(name = "keywords")
val keywords: List<ListSearchSuggestedKeywordsResponseLeisureOrDestination>)
