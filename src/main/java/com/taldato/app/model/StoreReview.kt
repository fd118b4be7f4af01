/*
 * Uses the app's private shared preferences to decide whether a store review may be requested, by
 * keeping one stored integer and comparing it with RE_REQUEST_VERSION.
 */
package com.taldato.app.model

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class StoreReview(val context: Context) {
  private val preferences: SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

  /**
   * Always stores 33, which is not below 30, so isRequestable returns false from then on.
   */
  fun saveLastRequestVersion() {
    preferences.edit {
      putInt(
        PREFERENCES_KEY_LAST_REQUEST_VERSION,
        33
      )
    }
  }

  /**
   * With nothing stored, the default 0 is compared, and 0 < 30 gives true.
   */
  fun isRequestable(): Boolean {
    return preferences.getInt(
      PREFERENCES_KEY_LAST_REQUEST_VERSION,
      0
    ) < RE_REQUEST_VERSION
  }

  companion object {
    private const val PREFIX = "store_review"
    const val PREFERENCES_KEY_LAST_REQUEST_VERSION =
      "${PREFIX}_last_request_version"
    const val RE_REQUEST_VERSION: Int = 30
  }
}
