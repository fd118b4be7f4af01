/*
 * Wraps the list of V2 keyword suggestions read from "suggestions".
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSearchSuggestedKeywordsV2Response(
	@Json(name = "suggestions")
	val suggestions: List<ListSearchSuggestedKeywordsV2ResponseSuggestion>
)
