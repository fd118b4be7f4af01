/*
 * Wraps the list of sort keys read from "sortKeys".
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSortKeysResponse(
	@Json(name = "sortKeys")
	val sortKeys: List<ListSortKeysResponseSortKey>
)
