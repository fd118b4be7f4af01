/*
 * Moshi-serialisable wrapper that holds the search history list under the "searchHistories" key.
 */
package app.data.source

import com.squareup.moshi.Json

data class SearchHistories(
    @field:Json(name = "searchHistories")
    val searchHistories: List<SearchHistory>
)
