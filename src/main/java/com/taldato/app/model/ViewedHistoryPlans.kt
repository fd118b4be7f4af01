/*
 * Keeps a newest-first list of viewed plan codes as a single JSON string in the app's private
 * SharedPreferences, converted to and from ViewedHistories by a Moshi adapter. Saving reads the
 * stored list, removes any entry with the same plan code, puts the new entry at the front and
 * writes back at most 40 entries. Reading falls back to an empty list when nothing is stored, and
 * deleting writes an empty JSON list. Every write goes through editSharedPreferences, which
 * commits with apply, so the disk write is asynchronous.
 */
package com.taldato.app.model

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ViewedHistoryPlans(val context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private val jsonAdapter: JsonAdapter<ViewedHistories> = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(ViewedHistories::class.java)

    fun saveViewedHistoriesToSharedPreferences(planCode: String) {
        // Dates use a fixed zero-padded pattern with no zone, so for four-digit years string order
        // matches time order. This lets the date strings be sorted as text.
        val currentDateString =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

        val newViewedHistories = listOf(ViewedHistory(planCode, currentDateString))

        // 重複する planCode は削除
        val otherViewedHistories =
            getViewedHistoriesFromSharedPreferences().filter { it.planCode != planCode }

        // 新しい閲覧履歴を最新順にして、最大数を制限
        val maxViewedHistoryCount = 40
        // The new entry stays first whatever the sort gives. For example, with 40 stored entries
        // and a new code, the oldest stored entry is dropped, and the count stays at 40.
        val updatedViewedHistories = (newViewedHistories + otherViewedHistories.sortedByDescending { it.date })
            .take(maxViewedHistoryCount)

        editSharedPreferences {
            putString(
                PREFERENCES_KEY,
                jsonAdapter.toJson(ViewedHistories(updatedViewedHistories))
            )
        }
    }

    fun getViewedHistoriesFromSharedPreferences(): List<ViewedHistory> {
        val json = preferences.getString(
            PREFERENCES_KEY, "{\"viewedHistories\":[]}"
        )
        val viewedHistories = jsonAdapter.fromJson(json)
        return viewedHistories?.viewedHistories ?: emptyList()
    }

    fun deleteViewedHistoriesFromSharedPreferences() {
        editSharedPreferences {
            putString(PREFERENCES_KEY, "{\"viewedHistories\":[]}")
        }
    }

    private fun editSharedPreferences(modification: SharedPreferences.Editor.() -> Unit) {
        preferences.edit().also {
            it.modification()
            it.apply()
        }
    }

    companion object {
        private const val PREFIX = "viewing_history"
        const val PREFERENCES_KEY = "${PREFIX}_preferences"
    }
}
