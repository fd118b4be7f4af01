/*
 * Fetches plan lists from the app service API as flows and rewrites each plan's favorite flag
 * before it reaches callers. Every list method runs its call through executor.apiFlow and then
 * maps each emitted response. In that map it reads the login state and a JSON list of locally
 * saved favorite plan codes from shared preferences. Logged-in users keep the server's favorite
 * flag. Everyone else gets a flag matched against the saved codes. getMyPlans instead hands a
 * repeatable flow both the API flow and this repository.
 */
package app.data.source

import android.content.Context
import app.model.AuthStore
import app.model.TemporaryFavoritePlans
import app.data.request.FreeWordPlanCountRequest
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListPlansByFreewordResponse
import com.taldato.asoviewapp.models.ListPlansByFreewordResponsePlan
import com.taldato.asoviewapp.models.ListRankingLocationPlansResponse
import com.taldato.asoviewapp.models.ListRankingLocationPlansResponsePlan
import com.taldato.asoviewapp.models.ListRankingPlansResponse
import com.taldato.asoviewapp.models.ListRankingPlansResponsePlan
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * PlanRepository backed by the generated API client, with the Context used for auth state and
 * shared preferences.
 */
class DefaultPlanRepository constructor(
    internal val api: TaldatoAppServiceApi,
    private val executor: AppRepository,
    internal val context: Context
) : PlanRepository {

    /**
     * Login state and saved favorites are read inside map, so they are read again for each emitted
     * response rather than once when the flow is built.
     */
    override fun getRankingPlans(rankingKindName: String): Flow<ListRankingPlansResponse> {
        return executor.apiFlow { api.taldatoAppServiceListRankingPlans(rankingKindName) }
            .map { response ->

                val isLogined = AuthStore(context).loadAuthState().isLoggedIn

                // The preferences file name is the package name plus "_preferences". When
                // "favorite_plans" is absent, the default JSON decodes to an empty list. A null
                // from fromJson also becomes an empty list through orEmpty.
                val favoritePlans = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                    .getString("favorite_plans", "{\"favoritePlans\":[]}")
                    .let {
                        // A new Moshi instance with the Kotlin reflection adapter is built on
                        // every emission to decode the TemporaryFavoritePlans wrapper.
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                            .adapter(TemporaryFavoritePlans::class.java)
                            .fromJson(it)
                    }?.favoritePlans.orEmpty()

                // Collects rebuilt plans in the same order the server returned them.
                val mutableListOf = ArrayList<ListRankingPlansResponsePlan>()

                // For example, when logged out with saved codes ["A"], plan "A" becomes favorite
                // and plan "B" does not. When logged in, plan.favorite is kept whatever is saved
                // locally.
                response.plans.forEach { plan ->

                    val isFavoritePlan = if (isLogined) plan.favorite
                    else if (favoritePlans.isNotEmpty()) favoritePlans
                        .any { it.planCode == plan.name }
                    else false

                    // Each field is copied positionally and unchanged except the favorite flag, so
                    // the argument order must match the model constructor.
                    mutableListOf += ListRankingPlansResponsePlan(
                        plan.name,
                        plan.planName,
                        plan.baseName,
                        plan.imageUrl,
                        plan.sellingPrice,
                        isFavoritePlan,
                        plan.couponDiscount,
                        plan.skipLine,
                        plan.reviewCount,
                        plan.regularPrice,
                        plan.discountRate,
                        plan.rating
                    )
                }

                // The rebuilt response carries only the plans list.
                ListRankingPlansResponse(mutableListOf)
            }
    }

    /**
     * Same favorite rewriting as getRankingPlans, applied to location-based rankings. The
     * arguments go to the API unchanged.
     */
    override fun getRankingLocationPlans(
        limit: Int,
        apiVersionNum: String,
        latitude: Double,
        longitude: Double
    ): Flow<ListRankingLocationPlansResponse> {
        return executor.apiFlow {
            api.taldatoAppServiceListRankingLocationPlans(
                limit, apiVersionNum, latitude, longitude
            )
        }.map { response ->

            val isLogined = AuthStore(context).loadAuthState().isLoggedIn

            val favoritePlans = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                .getString("favorite_plans", "{\"favoritePlans\":[]}")
                .let {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(TemporaryFavoritePlans::class.java)
                        .fromJson(it)
                }?.favoritePlans.orEmpty()

            val mutableListOf = ArrayList<ListRankingLocationPlansResponsePlan>()
            // Same rule as the other lists: the server flag applies when logged in, otherwise the
            // plan name is matched against saved plan codes.
            response.plans.forEach { plan ->
                val isFavoritePlan = if (isLogined) plan.favorite
                else if (favoritePlans.isNotEmpty()) favoritePlans
                    .any { it.planCode == plan.name }
                else false

                mutableListOf += ListRankingLocationPlansResponsePlan(
                    plan.name,
                    plan.planName,
                    plan.baseName,
                    plan.imageUrl,
                    plan.sellingPrice,
                    isFavoritePlan,
                    plan.couponDiscount,
                    plan.skipLine,
                    plan.reviewCount,
                    plan.regularPrice,
                    plan.discountRate,
                    plan.rating
                )
            }

            ListRankingLocationPlansResponse(mutableListOf)
        }
    }

    /**
     * Request fields are passed positionally, so their order must follow the API method's
     * parameter order.
     */
    override fun getPlansByFreeword(request: FreeWordPlanCountRequest):
        Flow<ListPlansByFreewordResponse> {

        return executor.apiFlow {
            api.taldatoAppServiceListPlansByFreeword(
                request.keyword,
                request.page,
                request.areaIds,
                request.categoryIds,
                request.genreIds,
                request.date,
                request.time,
                request.sort,
                request.fields
            )
        }.map { response ->

            val isLogined = AuthStore(context).loadAuthState().isLoggedIn

            val favoritePlans =
                context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                    .getString("favorite_plans", "{\"favoritePlans\":[]}")
                    .let {
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                            .adapter(TemporaryFavoritePlans::class.java)
                            .fromJson(it)
                    }?.favoritePlans.orEmpty()

            val mutableListOf = ArrayList<ListPlansByFreewordResponsePlan>()
            response.plans.forEach { plan ->
                val isFavoritePlan = if (isLogined) plan.favorite else {
                        if (favoritePlans.isNotEmpty()) {
                            favoritePlans
                                .any { it.planCode == plan.name }
                        } else false
                    }
                // Unlike the ranking models, this one carries imageUrls, location and ageLimit,
                // placed positionally around the favorite flag.
                mutableListOf += ListPlansByFreewordResponsePlan(
                    plan.name,
                    plan.planName,
                    plan.baseName,
                    plan.imageUrls,
                    plan.sellingPrice,
                    isFavoritePlan,
                    plan.couponDiscount,
                    plan.skipLine,
                    plan.location,
                    plan.reviewCount,
                    plan.regularPrice,
                    plan.discountRate,
                    plan.ageLimit,
                    plan.rating
                )
            }
            // nextPageToken and totalCount are copied through so callers can keep paging over the
            // rewritten list.
            ListPlansByFreewordResponse(mutableListOf, response.nextPageToken, response.totalCount)
        }
    }

    /**
     * Wraps the "me" fetch in RepeatablePlansFlow and hands it this repository. The element type
     * is left as a star projection.
     */
    override fun getMyPlans(): Flow<*> = RepeatablePlansFlow(
        executor.apiFlow { fetchRepeatablePlans(this, "me") },
        this
    )
}
