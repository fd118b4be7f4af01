/*
 * Builds the viewed-history tab from each upstream plan-list response. It reads favorites saved in
 * preferences and decodes them with Moshi, then casts the value to ListPlansResponse and maps each
 * plan to a ViewedHistoryPlan. A plan is flagged favorite when its name equals the planCode of any
 * stored favorite. Preferences are read again for every emitted value, so each tab shows the
 * favorites saved at that moment.
 */
package app.data.source

import app.model.AuthStore
import app.model.PlanListTab
import app.model.TemporaryFavoritePlan
import app.model.TemporaryFavoritePlans
import app.model.ViewedHistoryPlan
import com.taldato.asoviewapp.models.ListPlansResponse
import kotlinx.coroutines.flow.FlowCollector
import app.model.PreferenceStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ViewedHistoryPlansCollector(
    private val collector: FlowCollector<PlanListTab.ViewedHistoryTab>,
    private val repository: DefaultViewedHistoryRepository
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        AuthStore(repository.context).loadAuthState().authState.accessToken
        val preferences = PreferenceStore(repository.context).preferences
        // Favorites stored locally as JSON; missing or empty data yields no favorites
        val temporaryFavoritePlans: List<TemporaryFavoritePlan> =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(TemporaryFavoritePlans::class.java)
                .fromJson(preferences.getString("favorite_plans", "{\"favoritePlans\":[]}"))
                ?.favoritePlans ?: emptyList()
        // Any value that is not a ListPlansResponse throws ClassCastException.
        val plans = (value as ListPlansResponse).plans
        // Only plans are passed, so every other tab field takes the ViewedHistoryTab constructor
        // default.
        collector.emit(
            PlanListTab.ViewedHistoryTab(
                plans = plans.map { plan ->
                    ViewedHistoryPlan(
                        name = plan.name,
                        planName = plan.planName,
                        imageUrl = listOf(plan.imageUrl),
                        sellingPrice = plan.sellingPrice,
                        regularPrice = plan.regularPrice,
                        discountRate = plan.discountRate,
                        couponDiscount = plan.couponDiscount,
                        favorite = temporaryFavoritePlans.any { tfp -> tfp.planCode == plan.name },
                        skipLine = plan.skipLine,
                        baseName = plan.baseName
                    )
                }
            )
        )
    }
}
