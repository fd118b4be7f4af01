/*
 * Moshi model listing ranking kinds plus a nullable nextPageToken, null by default.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListRankingKindsResponse(
    @Json(name = "rankingKinds") val rankingKinds: List<ListRankingKindsResponseRankingKind>,
    @Json(name = "nextPageToken") val nextPageToken: String? =null
)
