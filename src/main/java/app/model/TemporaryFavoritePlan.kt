package app.model

import com.squareup.moshi.Json as p_2

/**
 * Only date may be null; planCode is always present.
 */
data class TemporaryFavoritePlan(

  @p_2(name = "planCode")
  val planCode: String,

  @p_2(name = "date")
  val date: String?,
)
