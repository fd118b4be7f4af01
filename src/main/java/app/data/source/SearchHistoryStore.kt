/*
 * Reads the saved search history from shared preferences, decoding the JSON under "search_history"
 * with a Moshi adapter that also handles LocalDateTime values.
 */
package app.data.source

import android.content.Context
import android.content.SharedPreferences
import app.model.PreferenceStore
import com.taldato.app.data.source.CustomJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class SearchHistoryStore(context: Context) {
    val preferences: SharedPreferences =
        PreferenceStore(context).preferences
    val adapter: JsonAdapter<SearchHistories> = Moshi.Builder()
        .add(CustomJsonAdapter.LocalDateTimeAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(SearchHistories::class.java)

    /**
     * A missing key, JSON null or a null list all give an empty list, while malformed JSON makes
     * fromJson throw. Entries come back in stored order, unsorted.
     */
    fun getSearchHistory(): List<SearchHistory> =
        preferences.getString("search_history", "{\"searchHistories\":[]}")
            ?.let { adapter.fromJson(it)?.searchHistories }
            ?: emptyList()
}
