/*
 * One search entry for Moshi: the keyword, the time of the search as a LocalDateTime, and an
 * optional page URL that may be null.
 */
package app.data.source

import com.squareup.moshi.Json
import java.time.LocalDateTime

data class SearchHistory(
    @field:Json(name = "keyword")
    val keyword: String,
    @field:Json(name = "datetime")
    val datetime: LocalDateTime,
    @field:Json(name = "pageUrl")
    val pageUrl: String?
)
