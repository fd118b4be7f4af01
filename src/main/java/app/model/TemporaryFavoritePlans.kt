/*
 * Moshi target for a list that may be absent from the JSON.
 */
package app.model

import com.squareup.moshi.Json

data class TemporaryFavoritePlans(

  /** 一時お気に入りプラン */
  @Json(name = "favoritePlans")
  val favoritePlans: List<TemporaryFavoritePlan>?,

)
