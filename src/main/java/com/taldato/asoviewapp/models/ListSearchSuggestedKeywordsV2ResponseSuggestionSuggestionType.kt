/*
 * Lists the V2 suggestion kinds (genre, region, prefecture, area, city, base, spot, plan, plus
 * unspecified), each holding its wire string. toString returns that string, which decode matches
 * and encode emits only for instances of this enum.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

enum class ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType(val value: String) {
	
	@Json(name = "SUGGESTION_TYPE_UNSPECIFIED")
	SUGGESTIONTYPEUNSPECIFIED("SUGGESTION_TYPE_UNSPECIFIED"),

	@Json(name = "GENRE")
	GENRE("GENRE"),

	@Json(name = "REGION")
	REGION("REGION"),

	@Json(name = "PREFECTURE")
	PREFECTURE("PREFECTURE"),

	@Json(name = "AREA")
	AREA("AREA"),

	@Json(name = "CITY")
	CITY("CITY"),

	@Json(name = "BASE")
	BASE("BASE"),

	@Json(name = "SPOT")
	SPOT("SPOT"),

	@Json(name = "PLAN")
	PLAN("PLAN");

	override fun toString(): String = value

	companion object {

		// Matches an entry by identity or by its value, ignoring case
		fun decode(data: kotlin.Any?): ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType? {
			if (data == null) return null
			// Any input is compared by its toString, so "city" or "CITY" both give CITY; no match
			// gives null.
			return values().find { data === it || data.toString().lowercase() == it.toString().lowercase() }
		}

		fun encode(data: kotlin.Any?): String? = when (data) {
			is ListSearchSuggestedKeywordsV2ResponseSuggestionSuggestionType -> data.toString()
			else -> null
		}
	}
}
