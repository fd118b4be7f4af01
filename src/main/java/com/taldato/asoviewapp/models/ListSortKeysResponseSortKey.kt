/*
 * Pairs a sort key's name with its displayName, both required strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSortKeysResponseSortKey(
	@Json(name = "name")
	val name: String,
	@Json(name = "displayName")
	val displayName: String
)
