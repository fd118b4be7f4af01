/*
 * Builds the app's private preferences and a JSON adapter for Onboarding, both created once per
 * instance.
 */
package app.data.source

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ServiceFactory(context: Context) {
    /**
     * Uses the same file name as the default shared preferences, and MODE_PRIVATE keeps the file
     * to this app.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * KotlinJsonAdapterFactory lets Moshi read Kotlin classes through reflection.
     */
    val onboardingAdapter: JsonAdapter<Onboarding> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build().adapter(Onboarding::class.java)
}
