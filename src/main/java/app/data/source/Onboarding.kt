package app.data.source

import com.squareup.moshi.Json

/**
 * オンボードのクラス
 */
data class Onboarding(
    @field:Json(name = "isFirstLaunch") val isFirstLaunch: Boolean,
)
