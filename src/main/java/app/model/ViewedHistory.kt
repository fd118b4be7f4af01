/*
 * One viewing record: a plan code and its date kept as a raw string.
 */
package app.model

import com.squareup.moshi.Json

data class ViewedHistory(
    @field:Json(name = "planCode") val planCode: String,
    @field:Json(name = "date") val date: String,
)
