/*
 * Re-emits each repeatable-plans response with every plan's favorite flag recomputed for the
 * current user. Collecting subscribes to the source through a RepeatablePlansCollector. For each
 * response, the collector reads the login state and the locally stored guest favorites from the
 * repository's context, rebuilds the plan list and passes one new response downstream. Both are
 * read again on every emission, so a login or a favorite change made between emissions shows up in
 * the next one.
 */
package app.data.source

import android.content.Context
import app.model.AuthStore
import app.model.TemporaryFavoritePlans
import com.taldato.asoviewapp.models.ListRepeatablePlansResponse
import com.taldato.asoviewapp.models.ListRepeatablePlansResponsePlan
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepeatablePlansFlow(private val source: Flow<ListRepeatablePlansResponse>, private val repository: DefaultPlanRepository) :
    Flow<ListRepeatablePlansResponse> {
    override suspend fun collect(collector: FlowCollector<ListRepeatablePlansResponse>) {
        source.collect(RepeatablePlansCollector(collector, repository))
    }

    class RepeatablePlansCollector(private val delegate: FlowCollector<ListRepeatablePlansResponse>, private val repository: DefaultPlanRepository) :
        FlowCollector<ListRepeatablePlansResponse> {
        override suspend fun emit(value: ListRepeatablePlansResponse) {
            // The login state picks where the flag comes from: the server's favorite field when
            // logged in, the local list otherwise.
            val isAuthenticated = AuthStore(repository.context).loadAuthState().isLoggedIn
            // The guest favorites are parsed on every emission. A missing key falls back to the
            // empty-list default, and a value that Moshi parses to null also leaves guestFavorites
            // empty.
            val context = repository.context
            // Favorites of users who are not logged in are kept locally as JSON
            val guestFavorites = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                .getString("favorite_plans", "{\"favoritePlans\":[]}")
                .let { json ->
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(TemporaryFavoritePlans::class.java)
                        .fromJson(json)
                }
                ?.favoritePlans ?: emptyList()
            // Example: a guest whose stored list holds planCode "X" gets favorite = true for the
            // plan named "X" and false for every other plan, whatever the server sent.
            val updatedPlans = value.plans.map { plan ->
                val isFavorite = if (isAuthenticated) plan.favorite else guestFavorites.any { f -> f.planCode == plan.name }
                // Every other field is copied as is; only favorite can differ from the source
                // plan.
                ListRepeatablePlansResponsePlan(
                    name = plan.name,
                    planName = plan.planName,
                    baseName = plan.baseName,
                    imageUrl = plan.imageUrl,
                    sellingPrice = plan.sellingPrice,
                    favorite = isFavorite,
                    couponDiscount = plan.couponDiscount,
                    skipLine = plan.skipLine,
                    reviewCount = plan.reviewCount,
                    regularPrice = plan.regularPrice,
                    discountRate = plan.discountRate,
                    rating = plan.rating
                )
            }
            // The new response is built from the updated plans alone, one per source response.
            delegate.emit(ListRepeatablePlansResponse(updatedPlans))
        }
    }
}
