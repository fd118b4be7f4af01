/*
 * A JSON wrapper whose viewedHistories key maps to a list of ViewedHistory.
 */
package app.model

import com.squareup.moshi.Json

data class ViewedHistories(
    @field:Json(name = "viewedHistories") val viewedHistories: List<ViewedHistory>,
)
