/*
 * Tracks favorite plans for two kinds of user: logged-in users go through the service API, while
 * guests keep up to five plan codes with timestamps as JSON in shared preferences. The in-memory
 * favoriteStates map holds per-plan flags that saveFlag sets optimistically and rolls back on API
 * failure. setFlag and updateItems may only change a flag once saveFlag has added its key. The
 * observe methods choose between the API and the stored guest list by login state, and clear
 * recomputes canAddFlow after each guest write or API call.
 */
package app.data.source

import android.content.Context
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.model.AuthStore
import app.model.Plan
import app.model.PlanListTab
import app.model.RecommendPlan
import app.model.ReversedNameComparator
import app.model.TemporaryFavoritePlan
import app.model.TemporaryFavoritePlans
import state.Resource
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FavoritePlanRepository(
    internal val api: TaldatoAppServiceApi,
    private val store: AppRepository,
    private val context: Context,
) : PreferenceRepository {

    /**
     * Maps plan code to favorite flag; a key present here marks a plan toggled through saveFlag,
     * which is what lets setFlag change it.
     */
    private val favoriteStates = MutableStateFlow<Map<String, Boolean>>(mapOf())

    override fun updateItems(plans: List<Plan>) {
        for (item in plans) {
            this.setFlag(item.isFavorite, item.planCode)
        }
    }

    override fun observeItem(pageParam: String?): Flow<PlanListTab.FavoriteTab> {
        val isLoggedIn = AuthStore(context).loadAuthState().isLoggedIn

        if (isLoggedIn) {
            return store
                .apiFlow(ListFavoritePlansRequest(this, pageSize = 20, pageParam = pageParam)::invoke)
                .let { FavoritePlansFlow(it) }
        }

        // For guests pageParam is a page index: with "1" and size 20, the drop and take below
        // yield stored entries 20 to 39. A non-numeric value makes toInt throw.
        val pageNumber = pageParam?.toInt() ?: 0
        val pageSize = 20

        val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // A missing preference falls back to an empty JSON list, and a null parse result falls
        // back to an empty list.
        val temporaryFavoritePlans = moshi.adapter(TemporaryFavoritePlans::class.java).fromJson(
            preferences.getString("favorite_plans", "{\"favoritePlans\":[]}")
        )?.favoritePlans ?: emptyList()
        val temporaryPlans = temporaryFavoritePlans.drop(pageNumber.times(pageSize)).take(pageSize)
            .map { it.planCode }

        // An empty page emits through EmptyFavoritePlansEmitter instead of calling the API with no
        // ids.
        return if (temporaryPlans.isEmpty()) {
            flow { EmptyFavoritePlansEmitter()(this) }
        } else {
            store
                .apiFlow(FetchFavoritePlans(this, planIds = temporaryPlans)::invoke)
                .let { FavoritePlansPagedFlow(it, pageNumber, temporaryFavoritePlans) }
        }
    }

    private val canAddFlow = MutableStateFlow(true)
    private val mutex = Mutex()

    override fun setFlag(flag: Boolean, planId: String) {
        // updating favorite flags for one or all will only occur if they have once been updated
        if (this.favoriteStates.value[planId] == null) {
            return
        }

        this.favoriteStates.update { favoriteState ->
            favoriteState.toMutableMap().apply {
                set(planId, flag)
            }
        }
    }

    override fun observeStatus(): Flow<List<RecommendPlan>> {
        val isLoggedIn = AuthStore(context).loadAuthState().isLoggedIn

        if (isLoggedIn) {
            return store
                .apiFlow { fetchFavoritePlans(this, pageSize = 11) }
                .let { FavoriteLoginPlansFlow(it) }
        }

        val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val favoritePlans = moshi.adapter(TemporaryFavoritePlans::class.java).fromJson(
            preferences.getString("favorite_plans", "{\"favoritePlans\":[]}")
        )
        val temporaryFavoritePlans = favoritePlans?.favoritePlans ?: emptyList()
        // Only the first 11 stored codes are fetched, matching the page size requested for
        // logged-in users.
        val temporaryPlans = temporaryFavoritePlans.take(11).map { it.planCode }
        if (temporaryPlans.isEmpty()) {
            return flow { emit(emptyList()) }
        }

        return store
            .apiFlow(ListPlansRequest(this, planIds = temporaryPlans)::invoke)
            .let { FavoriteGuestPlansFlow(it, temporaryFavoritePlans) }
    }


    override suspend fun saveFlag(flag: Boolean, planCode: String) {
        // Captured before the optimistic update so that a failed request can tell a new key from
        // an existing one.
        val hasKey = this.favoriteStates.value[planCode] != null

        // The flag is set before any storage or network work, so observers of observeFlags see the
        // change at once; on the guest path it is never reverted.
        this.favoriteStates.update { favoriteState ->
            favoriteState.toMutableMap().apply {
                set(planCode, flag)
            }
        }

        val isLoggedIn = AuthStore(context).loadAuthState().isLoggedIn
        if (!isLoggedIn) {
            val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(TemporaryFavoritePlans::class.java)
            val favoritePlans = jsonAdapter.fromJson(
                preferences.getString("favorite_plans", "{\"favoritePlans\":[]}")
            )
            val plans = favoritePlans?.favoritePlans ?: emptyList()
            val timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

            val updatePlans = when (flag) {
                true -> {
                    // Adding a plan that is already stored writes nothing and only refreshes
                    // canAddFlow.
                    if (plans.any { it.planCode == planCode }) {
                        return clear()
                    }

                    val value = TemporaryFavoritePlan(
                        planCode,
                        date = LocalDateTime.now().format(timeFormatter)
                    )
                    listOf(value) + plans
                }
                false -> {
                    plans.filter { it.planCode != planCode }
                }
            }

            // The list is sorted with ReversedNameComparator and cut to five, so a sixth favorite
            // drops whichever entry sorts last.
            val sortedUpdatedFavoritePlans =
                updatePlans.sortedWith(ReversedNameComparator()).take(5)

            preferences.edit().apply {
                putString(
                    "favorite_plans",
                    jsonAdapter.toJson(
                        TemporaryFavoritePlans(favoritePlans = sortedUpdatedFavoritePlans)
                    )
                )
                // apply writes to disk asynchronously, but the in-memory SharedPreferences change
                // at once, so the canAddFavorite read in clear sees the new count.
                apply()
            }

            clear()
            return
        }

        val favoritePlan = store.api {
            if (!flag) {
                api.taldatoAppServiceUnfavoritePlan(planId = planCode).favorite
            } else {
                api.taldatoAppServiceFavoritePlan(planId = planCode).favorite
            }
        }

        // roll back the optimistic flag when the request failed
        if (favoritePlan is Resource.Failure) {
            this.favoriteStates.update { favoriteState ->
                favoriteState.toMutableMap().apply {
                    // If the key was absent before the call, it is removed again rather than set,
                    // so setFlag keeps ignoring that plan.
                    val flagValue = if (hasKey) !flag else {
                        remove(planCode)
                        return@apply
                    }
                    set(planCode, flagValue)
                }
            }
        }
        clear()
    }

    override suspend fun clear() {
        mutex.withLock {
            // Runs under the mutex so that concurrent calls serialize the read of stored favorites
            // and the write to canAddFlow.
            this.canAddFlow.value = canAddFavorite()
        }
    }

    override fun reset() {
        // Emptying the map turns setFlag and updateItems into no-ops until saveFlag adds keys
        // again.
        this.favoriteStates.update { favoriteState ->
            favoriteState.toMutableMap().apply {
                clear()
            }
        }
    }

    fun canAddFavorite(): Boolean {
        val isLoggedIn = AuthStore(context).loadAuthState().isLoggedIn
        if (isLoggedIn) return true

        val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val favoritePlans = moshi.adapter(TemporaryFavoritePlans::class.java).fromJson(
            preferences.getString("favorite_plans", "{\"favoritePlans\":[]}")
        )
        val plans = favoritePlans?.favoritePlans ?: emptyList()
        // Guests may hold at most five favorites; with five stored this returns false.
        return plans.size < 5
    }

    /**
     * Emits canAddFlow, which starts at true until clear first recomputes it.
     */
    override fun observeLoggedIn(): Flow<Boolean> = canAddFlow

    override fun observeFlags(): Flow<Map<String, Boolean>> = favoriteStates
}
