/*
 * Supplies a viewed-history plan list and a RecommendPlan list, choosing on every call between the
 * server and a history stored locally as JSON. When the stored auth state says logged in, results
 * come straight from the API through planRepository.apiFlow. Otherwise the plan codes saved under
 * "viewing_history_preferences" decide between an empty emitter and a lookup of those codes.
 * createViewedHistory uploads that local history and resets it once a response arrives.
 */
package app.data.source

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import app.model.AuthStore
import app.model.PlanListTab
import app.model.PreferenceStore
import app.model.RecommendPlan
import app.model.TemporaryFavoritePlans
import app.model.ViewedHistories
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.CreateViewedHistoryRequest
import com.taldato.asoviewapp.models.CreateViewedHistoryRequestAboutPlan
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Each call builds fresh AuthStore, PreferenceStore and Moshi objects, so nothing is cached
 * between calls. The login check and the preference reads happen when a method is called, not when
 * the returned flow is collected.
 */
class DefaultViewedHistoryRepository(
    val api: TaldatoAppServiceApi,
    val planRepository: AppRepository,
    val context: Context,
) : ViewedHistoryRepository {

    override fun getViewedHistory(): Flow<PlanListTab> {
        // Logged-in users get the server history, which ViewedHistoryFlow maps into
        // ViewedHistoryTab values.
        return if (AuthStore(context).loadAuthState().isLoggedIn) {
            planRepository.apiFlow { api.taldatoAppServiceListViewedHistory() }
                .let(::ViewedHistoryFlow)
        } else {
            val preferences = PreferenceStore(context).preferences
            // A missing key falls back to an empty-list JSON, and a null parse also becomes an
            // empty list, so planIds is empty rather than null when nothing was stored.
            val viewedHistory = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ViewedHistories::class.java)
                .fromJson(preferences.getString("viewing_history_preferences", "{\"viewedHistories\":[]}"))
                ?.viewedHistories ?: emptyList()
            val planIds = viewedHistory.map { it.planCode }

            // With no stored codes no request is built; the flow only runs
            // EmptyViewedHistoryPlansEmitter.
            if (planIds.isEmpty()) {
                flow { EmptyViewedHistoryPlansEmitter()(this) }
            } else {
                // The stored plan codes, in saved order, go to
                // ViewedHistoryByNotLoginUserCoroutine together with this repository.
                planRepository.apiFlow(ViewedHistoryByNotLoginUserCoroutine(this, planIds)::invoke)
                    .let { ViewedHistoryPlansFlow(it, this) }
            }
        }
    }

    override fun getFavoritePlans(): Flow<List<RecommendPlan>> {
        // Same login split as getViewedHistory, but logged-in users go through
        // ViewedHistoryFetcher and ViewedHistoryByLoginFlow.
        return if (AuthStore(context).loadAuthState().isLoggedIn) {
            planRepository.apiFlow(ViewedHistoryFetcher(this)::invoke)
                .let(::ViewedHistoryByLoginFlow)
        } else {
            val preferences = PreferenceStore(context).preferences
            val viewedHistory = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ViewedHistories::class.java)
                .fromJson(preferences.getString("viewing_history_preferences", "{\"viewedHistories\":[]}"))
                ?.viewedHistories ?: emptyList()
            val planIds = viewedHistory.map { it.planCode }

            if (planIds.isEmpty()) {
                // An empty history skips both the favourites read and the request.
                flow { ViewedHistoryDelayedEmitter(this).emitEmpty() }
            } else {
                val favoritePreferences =
                    PreferenceStore(context).preferences
                // Locally saved favourites under "favorite_plans", with the same empty-list
                // fallback, are combined with the lookup results by PlanListFlow.
                val favoritePlans = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(TemporaryFavoritePlans::class.java)
                    .fromJson(favoritePreferences.getString("favorite_plans", "{\"favoritePlans\":[]}"))
                    ?.favoritePlans ?: emptyList()
                planRepository.apiFlow(ViewedHistoryByNotLoginUserCoroutine(this, planIds)::invoke)
                    .let { PlanListFlow(it, favoritePlans) }
            }
        }
    }

    /**
     * Sends every locally stored view in one request and then resets the local store; nothing is
     * sent when the store is empty.
     */
    override suspend fun createViewedHistory() {
        val preferences = PreferenceStore(context).preferences
        val viewedHistory = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ViewedHistories::class.java)
            .fromJson(preferences.getString("viewing_history_preferences", "{\"viewedHistories\":[]}"))
            ?.viewedHistories ?: emptyList()

        if (viewedHistory.isNotEmpty()) {
            // Each entry becomes a planCode/viewedAt pair in stored order, so two stored views
            // give one request with two aboutPlans.
            planRepository.apiFlow {
                api.taldatoAppServiceCreateViewedHistory(
                    CreateViewedHistoryRequest(
                        aboutPlans = viewedHistory.map { viewedHistory ->
                            CreateViewedHistoryRequestAboutPlan(
                                planCode = viewedHistory.planCode,
                                viewedAt = viewedHistory.date
                            )
                        }
                    )
                )
            }.catch { cause ->
                Log.e("DefaultViewedHistoryRepository", cause.message, cause.cause)
            }.collect {
                // The reset runs inside collect, so it happens only after a response is emitted.
                // If the flow fails, catch logs the error and the stored history stays for a later
                // call.
                val sharedPreferences =
                    PreferenceStore(context).preferences
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ViewedHistories::class.java)

                // Writing the empty-list JSON leaves the same value that reads fall back to; edit
                // applies the change asynchronously by default.
                sharedPreferences.edit {
                    putString("viewing_history_preferences", "{\"viewedHistories\":[]}")
                }
            }
        }
    }
}
