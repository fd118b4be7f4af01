/*
 * Holds one leisure-or-destination suggestion with JSON names set by Moshi annotations; type
 * defaults to UNSPECIFIED and locationGuide to null when not passed.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSearchSuggestedKeywordsResponseLeisureOrDestination(
	@Json(name = "name")
	val name: String,
	@Json(name = "displayName")
	val displayName: String,
	@Json(name = "imageUrl")
	val imageUrl: String,
	@Json(name = "type")
	val type: ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType? = ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType.UNSPECIFIED,
	@Json(name = "locationGuide")
	val locationGuide: String? = null
)
