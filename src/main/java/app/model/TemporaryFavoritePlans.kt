package app.model

import com.squareup.moshi.Json as p_2

/**
 * Callers must handle favoritePlans being null as well as empty.
 */
data class TemporaryFavoritePlans(

  /** 一時お気に入りプラン */
  @p_2(name = "favoritePlans")
  val favoritePlans: List<TemporaryFavoritePlan>?,

)
