/*
 * Declares the favorite-plan operations: setting a plan's favorite flag, observing the flags as a
 * map keyed by plan id, patching a cache from single values or plan lists, and paging the favorite
 * plans as a WishListTag.
 */
package com.taldato.app.data.source

import com.taldato.app.model.Plan
import com.taldato.app.model.WishListTag
import kotlinx.coroutines.flow.Flow

interface FavoritePlanRepository {
    fun clearCache()

    suspend fun updateFavorite(
        isFavorite: Boolean,
        planId: String,
    )

    fun observeFavorites(): Flow<Map<String, Boolean>>

    fun updateCacheIfExisted(
        isFavorite: Boolean,
        planId: String,
    )

    fun updateCacheIfExisted(plans: List<Plan>)

    fun getFavoritePlans(
        pageSize: Int?,
        pageToken: String?,
    ): Flow<WishListTag>

    // Returns a copy of the receiver with the entry restored; the receiver is left as it is.
    fun <K, V> Map<K, V>.undo(
        key: K,
        value: V,
        existed: Boolean,
    ): Map<K, V> {
        // For example, with existed true, key "a" and value true, "a" maps to true in the result;
        // with existed false, "a" is removed.
        return toMutableMap().also {
            if (existed) {
                it[key] = value
            } else {
                it.remove(key)
            }
        }.toMap()
    }
}
