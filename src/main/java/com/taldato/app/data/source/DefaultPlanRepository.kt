/*
 * Fetches plan lists from the remote service API and turns its response types into the app's own
 * plan models. Each suspend method turns optional search criteria into request arguments and runs
 * the call through appRepository.api, which yields a Result. On Success the response is mapped
 * into model lists along with the next page token; on Error the exception is passed on unchanged.
 * getPlans works differently: it reads locally stored viewed-history plan codes and returns a Flow
 * produced by appRepository.filterStatus. The class holds no mutable state, only its three
 * constructor dependencies.
 */
package com.taldato.app.data.source

import android.content.Context

import com.taldato.app.data.Result
import com.taldato.app.model.Base
import com.taldato.app.model.BasePlan
import com.taldato.app.model.BaseTag
import com.taldato.app.model.Location
import com.taldato.app.model.LocationPlan
import com.taldato.app.model.LocationTag
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.SpecialDiscountPlan
import com.taldato.app.model.ViewedHistoryPlan
import com.taldato.app.model.ViewedHistoryPlans
import com.taldato.app.model.Wakuwari
import com.taldato.app.model.WakuwariPlan
import com.taldato.app.model.WishListTag
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The context is used only by getPlans, to build ViewedHistoryPlans. The API client and
 * AppRepository are shared by every method that fetches.
 */
class DefaultPlanRepository(
    private val taldatoAppServiceApi: TaldatoAppServiceApi,
    private val appRepository: AppRepository,
    private val context: Context,
) : PlanRepository {

    /**
     * Produces the viewed-history tag. It holds the plans whose codes were recorded locally,
     * fetched from the API in one request by their plan codes.
     */
    override fun getPlans(): Flow<WishListTag> {
        // The stored history is read as soon as getPlans is called, not when the flow is
        // collected, so collecting the same flow again reuses the plan codes captured here.
        val viewedHistoryPlans = ViewedHistoryPlans(context)
        val planIds = viewedHistoryPlans.getViewedHistoriesFromSharedPreferences().map { it.planCode }
        // With no viewed history, no request is made and the flow emits a single default
        // ViewedHistoryTag.
        if (planIds.isEmpty()) {
            return flow {
                emit(WishListTag.ViewedHistoryTag())
            }
        }

        // filterStatus takes the API call as a lambda and returns a Flow, and map converts each
        // emitted response into a tag.
        return appRepository.filterStatus {
            taldatoAppServiceApi.taldatoAppServiceListPlans(
                planIds = planIds,
            )
        }.map {
            // Each response plan becomes a ViewedHistoryPlan in response order. Its single
            // imageUrl is wrapped in a one-element list, name becomes planCode, and discountRate
            // fills discountAmount.
            val plans = it.plans.map { plan ->
                ViewedHistoryPlan(
                    planCode = plan.name,
                    planName = plan.planName,
                    planImageUrls = listOf(plan.imageUrl),
                    sellingPrice = plan.sellingPrice,
                    regularPrice = plan.regularPrice,
                    discountAmount = plan.discountRate,
                    discountCoupon = plan.couponDiscount,
                    isFavorite = plan.favorite,
                    baseName = plan.baseName,
                )
            }

            // The mapped plans go in first; the second argument is left null.
            WishListTag.ViewedHistoryTag(plans, null)
        }
    }

    /**
     * Fetches one page of special-discount plans for the given search criteria. readMask is
     * accepted here but not put into the request.
     */
    override suspend fun getSpecialDiscountPlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        pageSize: Int?,
        pageToken: String?,
        readMask: String?,
    ): Result<SpecialDiscount> {
        return when (val result = appRepository.api {
            // Coordinates are dropped only when destination is an empty string. Destination ""
            // sends neither coordinates nor destination, null sends coordinates only, and a
            // non-empty name sends both. minorsAgeAverage is left out only when childQuantity is
            // exactly 0, so a null count still sends minimumAge.
            taldatoAppServiceApi.taldatoAppServiceListSpecialDiscountPlans(
                destinationLatitude = if (destination?.isNotEmpty() == false) null else latitude,
                destinationLongitude = if (destination?.isNotEmpty() == false) null else longitude,
                destination = if (destination.isNullOrEmpty()) null else destination,
                leisureLevelName = leisure,
                date = experienceDate,
                adultCount = adultQuantity,
                minorsCount = childQuantity,
                minorsAgeAverage = if (childQuantity != 0) minimumAge else null,
                maxResults = pageSize,
                pageToken = pageToken,
            )
        }) {
            is Result.Success -> {
                // soldCount is converted to Long for SpecialDiscountPlan. Every other field is
                // copied across, with discountRate filling discountAmount.
                val plans = result.data.specialDiscountPlans.map { plan ->
                    SpecialDiscountPlan(
                        planCode = plan.name,
                        planName = plan.planName,
                        planImageUrls = plan.imageUrls,
                        sellingPrice = plan.sellingPrice,
                        regularPrice = plan.regularPrice,
                        discountAmount = plan.discountRate,
                        isFavorite = plan.favorite,
                        baseName = plan.baseName,
                        soldCount = plan.soldCount.toLong(),
                    )
                }

                // nextPageToken comes straight from the response, and the caller passes it back as
                // pageToken to load the following page.
                Result.Success(
                    SpecialDiscount(
                        plans = plans,
                        nextPageToken = result.data.nextPageToken,
                    ),
                )
            }

            is Result.Error -> Result.Error(result.exception)
        }
    }

    /**
     * Fetches one page of wakuwari plans. Requests follow the same destination and coordinate
     * rules as getSpecialDiscountPlans, but no minimum age is sent.
     */
    override suspend fun getWakuwariPlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        pageSize: Int?,
        pageToken: String?,
    ): Result<Wakuwari> {
        return when (val result = appRepository.api {
            // For example, destination "" with latitude 35.0 sends no latitude and no destination,
            // while destination null sends latitude 35.0.
            taldatoAppServiceApi.taldatoAppServiceListWakuwariPlans(
                destinationLatitude = if (destination?.isNotEmpty() == false) null else latitude,
                destinationLongitude = if (destination?.isNotEmpty() == false) null else longitude,
                destination = if (destination.isNullOrEmpty()) null else destination,
                leisureLevelName = leisure,
                date = experienceDate,
                adultCount = adultQuantity,
                minorsCount = childQuantity,
                maxResults = pageSize,
                pageToken = pageToken,
            )
        }) {
            is Result.Success -> {
                // Wakuwari plans carry no sold count or coupon discount, so only the shared plan
                // fields are mapped.
                val plans = result.data.wakuwariPlans.map { plan ->
                    WakuwariPlan(
                        planCode = plan.name,
                        planName = plan.planName,
                        planImageUrls = plan.imageUrls,
                        sellingPrice = plan.sellingPrice,
                        regularPrice = plan.regularPrice,
                        discountAmount = plan.discountRate,
                        isFavorite = plan.favorite,
                        baseName = plan.baseName,
                    )
                }

                Result.Success(
                    Wakuwari(
                        plans = plans,
                        nextPageToken = result.data.nextPageToken,
                    ),
                )
            }

            is Result.Error -> Result.Error(result.exception)
        }
    }

    /**
     * Fetches one page of locations, each holding its own plans. tag becomes locationTagName;
     * filters and readMask are not put into the request.
     */
    override suspend fun getLocationPlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        tag: String?,
        filters: List<String>?,
        pageSize: Int?,
        pageToken: String?,
        readMask: String?,
    ): Result<LocationTag> {
        return when (val result = appRepository.api {
            // The destination check here tests only for null, so an empty string sends "" as
            // destination and no coordinates. minorsAgeAverage is sent whatever childQuantity is.
            taldatoAppServiceApi.taldatoAppServiceListLocationPlans(
                // Coordinates are only sent when no destination is given.
                destinationLatitude = if (destination == null) latitude else null,
                destinationLongitude = if (destination == null) longitude else null,
                destination = destination,
                leisureName = leisure,
                experiencedOn = experienceDate,
                adultCount = adultQuantity,
                minorsCount = childQuantity,
                minorsAgeAverage = minimumAge,
                locationTagName = tag,
                maxResults = pageSize,
                pageToken = pageToken,
            )
        }) {
            is Result.Success -> {
                val nextPageToken = result.data.nextPageToken
                // Mapping is two levels deep: each location in the response becomes a Location,
                // and its plans become LocationPlans. Both keep response order.
                val locations = result.data.locations.map { location ->
                    val plans = location.plans.map {
                        // Unlike the special-discount and wakuwari mappings, couponDiscount is
                        // carried into discountCoupon.
                        LocationPlan(
                            planCode = it.name,
                            planName = it.planName,
                            planImageUrls = it.imageUrls,
                            sellingPrice = it.sellingPrice,
                            regularPrice = it.regularPrice,
                            discountAmount = it.discountRate,
                            discountCoupon = it.couponDiscount,
                            isFavorite = it.favorite,
                            baseName = it.baseName,
                        )
                    }

                    // The response location's name becomes locationId.
                    Location(
                        locationId = location.name,
                        locationName = location.locationName,
                        plans = plans,
                    )
                }

                // tagId and title are not taken from the response; only locations and the page
                // token are filled.
                Result.Success(
                    LocationTag(
                        tagId = "",
                        title = "",
                        nextPageToken = nextPageToken,
                        locations = locations,
                    ),
                )
            }

            is Result.Error -> Result.Error(result.exception)
        }
    }

    /**
     * Fetches one page of bases, each with its plans. filters is sent as relatedTags and tag as
     * locationTagName.
     */
    override suspend fun getBasePlans(
        latitude: Double?,
        longitude: Double?,
        destination: String?,
        leisure: String?,
        experienceDate: String?,
        adultQuantity: Int?,
        childQuantity: Int?,
        minimumAge: Int?,
        tag: String?,
        filters: List<String>?,
        pageSize: Int?,
        pageToken: String?,
        readMask: String?,
    ): Result<BaseTag> {
        return when (val result = appRepository.api {
            // Uses the same empty-string destination rule and childQuantity-zero age rule as
            // getSpecialDiscountPlans.
            taldatoAppServiceApi.taldatoAppServiceListBasePlans(
                destinationLatitude = if (destination?.isNotEmpty() == false) null else latitude,
                destinationLongitude = if (destination?.isNotEmpty() == false) null else longitude,
                destination = if (destination.isNullOrEmpty()) null else destination,
                leisureLevelName = leisure,
                date = experienceDate,
                adultCount = adultQuantity,
                minorsCount = childQuantity,
                minorsAgeAverage = if (childQuantity != 0) minimumAge else null,
                locationTagName = tag,
                relatedTags = filters,
                maxResults = pageSize,
                pageToken = pageToken,
            )
        }) {
            is Result.Success -> {
                // For each plan, the plan's leisureName fills genre.
                val bases = result.data.bases.map { base ->
                    val plans = base.plans.map { plan ->
                        BasePlan(
                            planCode = plan.name,
                            planName = plan.planName,
                            planImageUrls = plan.imageUrls,
                            sellingPrice = plan.sellingPrice,
                            regularPrice = plan.regularPrice,
                            discountAmount = plan.discountRate,
                            discountCoupon = plan.couponDiscount,
                            isFavorite = plan.favorite,
                            genre = plan.leisureName,
                        )
                    }
                    // The base's name becomes baseNumber, rating becomes reviewPoint, and
                    // reviewCount is converted with toInt; allPlanCount is copied as it comes.
                    Base(
                        baseNumber = base.name,
                        baseName = base.baseName,
                        reviewPoint = base.rating,
                        reviewCount = base.reviewCount.toInt(),
                        locationName = base.location,
                        allPlanCount = base.allPlanCount,
                        plans = plans,
                    )
                }

                val nextPageToken = result.data.nextPageToken

                // As with LocationTag, tagId and title are not taken from the response.
                Result.Success(
                    BaseTag(
                        tagId = "",
                        title = "",
                        bases = bases,
                        nextPageToken = nextPageToken,
                    ),
                )
            }

            is Result.Error -> Result.Error(result.exception)
        }
    }

    // Does nothing.
    override suspend fun favoritePlan() {
    }
}
