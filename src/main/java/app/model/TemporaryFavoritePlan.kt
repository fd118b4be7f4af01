/*
 * One plan code with an optional date, read from JSON by Moshi.
 */
package app.model

import com.squareup.moshi.Json

data class TemporaryFavoritePlan(

  @Json(name = "planCode")
  val planCode: String,

  @Json(name = "date")
  val date: String?,
)
