/*
 * Declares the plan data contract: four suspending, paged searches that share one set of nullable
 * filters and wrap their answer in Result, plus a Flow of wish-list plans and a favorite action.
 * Every parameter defaults to null, so callers name only the filters they need. The searches
 * differ only in the extra arguments they accept and in their result type.
 */
package com.taldato.app.data.source

import com.taldato.app.data.Result
import com.taldato.app.model.BaseTag
import com.taldato.app.model.LocationTag
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.Wakuwari
import com.taldato.app.model.WishListTag
import kotlinx.coroutines.flow.Flow

interface PlanRepository {

    /**
     * This search takes the shared filters and paging only; it has no minimumAge, tag, filters or
     * readMask, which the other searches accept in varying sets.
     */
    suspend fun getWakuwariPlans(
        latitude: Double? = null,
        longitude: Double? = null,
        destination: String? = null,
        leisure: String? = null,
        experienceDate: String? = null,
        adultQuantity: Int? = null,
        childQuantity: Int? = null,
        pageSize: Int? = null,
        pageToken: String? = null,
    ): Result<Wakuwari>

    /**
     * This search adds minimumAge and readMask to the Wakuwari arguments, but it has no tag or
     * filters list.
     */
    suspend fun getSpecialDiscountPlans(
        latitude: Double? = null,
        longitude: Double? = null,
        destination: String? = null,
        leisure: String? = null,
        experienceDate: String? = null,
        adultQuantity: Int? = null,
        childQuantity: Int? = null,
        minimumAge: Int? = null,
        pageSize: Int? = null,
        pageToken: String? = null,
        readMask: String? = null
    ): Result<SpecialDiscount>

    /**
     * The parameter list matches getLocationPlans exactly, and only the BaseTag result differs, so
     * an argument added here must be added there to keep the two aligned.
     */
    suspend fun getBasePlans(
        latitude: Double? = null,
        longitude: Double? = null,
        destination: String? = null,
        leisure: String? = null,
        experienceDate: String? = null,
        adultQuantity: Int? = null,
        childQuantity: Int? = null,
        minimumAge: Int? = null,
        tag: String? = null,
        filters: List<String>? = null,
        pageSize: Int? = null,
        pageToken: String? = null,
        readMask: String? = null,
    ): Result<BaseTag>

    /**
     * This mirrors getBasePlans parameter for parameter but yields a LocationTag.
     */
    suspend fun getLocationPlans(
        latitude: Double? = null,
        longitude: Double? = null,
        destination: String? = null,
        leisure: String? = null,
        experienceDate: String? = null,
        adultQuantity: Int? = null,
        childQuantity: Int? = null,
        minimumAge: Int? = null,
        tag: String? = null,
        filters: List<String>? = null,
        pageSize: Int? = null,
        pageToken: String? = null,
        readMask: String? = null
    ): Result<LocationTag>

    /**
     * Unlike the searches, it takes no filters, does not suspend, and returns a Flow rather than a
     * Result.
     */
    fun getPlans(): Flow<WishListTag>

    /**
     * It takes no plan and returns nothing, so the call gives no plan identity and no result to
     * the caller.
     */
    suspend fun favoritePlan()
}
