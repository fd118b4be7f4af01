/*
 * Holds one V2 keyword suggestion with Moshi-mapped JSON names; name, displayName and imageUrl are
 * required, type defaults to SUGGESTIONTYPEUNSPECIFIED, and guide and pageUrl to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSearchSuggestedKeywordsV2ResponseSuggestion(
	@Json(name = "name")
	val name: String,
	@Json(name = "displayName")
	val displayName: String,
	@Json(name = "imageUrl")
	val imageUrl: String,
	@Json(name = "type")
	val type: ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType? = ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType.SUGGESTIONTYPEUNSPECIFIED,
	@Json(name = "guide")
	val guide: String? = null,
	@Json(name = "pageUrl")
	val pageUrl: String? = null
)
