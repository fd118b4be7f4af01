/*
 * Reads the stored favorite plans from private SharedPreferences named after the package. It
 * decodes one JSON string into TemporaryFavoritePlans with a reflection-based Moshi adapter.
 */
package app.model

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class FavoritePlanStore(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    private val jsonAdapter: JsonAdapter<TemporaryFavoritePlans> =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(TemporaryFavoritePlans::class.java)

    val favoritePlans: List<TemporaryFavoritePlan>
        get() {
            // If the key is missing, the default is an empty favoritePlans array, so nothing
            // stored decodes to no plans.
            val json = preferences.getString("favorite_plans", "{\"favoritePlans\":[]}")
            // If fromJson returns null, the result is also an empty list.
            return jsonAdapter.fromJson(json)?.favoritePlans ?: emptyList()
        }
}
