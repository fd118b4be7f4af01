/*
 * Lists the leisure-or-destination kinds, each holding its exact wire string for Moshi. toString
 * returns that string, so decode compares against the wire form, not the Kotlin name, and encode
 * emits it only for instances of this enum.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

enum class ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType(val value: String) {
	
	@Json(name = "LEISURE_OR_DESTINATION_TYPE_UNSPECIFIED")
	UNSPECIFIED("LEISURE_OR_DESTINATION_TYPE_UNSPECIFIED"),

	@Json(name = "LEISURE_OR_DESTINATION_TYPE_DESTINATION")
	DESTINATION("LEISURE_OR_DESTINATION_TYPE_DESTINATION"),

	@Json(name = "LEISURE_OR_DESTINATION_TYPE_LEISURE")
	LEISURE("LEISURE_OR_DESTINATION_TYPE_LEISURE");

	override fun toString(): String = value

	companion object {

		// Matches an entry by identity or by its value, ignoring case
		fun decode(data: kotlin.Any?): ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType? {
			if (data == null) return null
			// For example "leisure_or_destination_type_leisure" matches LEISURE; an unmatched
			// value gives null.
			return values().find { data === it || data.toString().lowercase() == it.toString().lowercase() }
		}

		fun encode(data: kotlin.Any?): String? = when (data) {
			is ListSearchSuggestedKeywordsResponseLeisureOrDestinationLeisureOrDestinationType -> data.toString()
			else -> null
		}
	}
}
