/*
 * In-memory FavoritePlanRepository that keeps a favorite flag per plan id in one MutableStateFlow,
 * which observeFavorites hands out directly so collectors see each change. updateFavorite writes
 * the new flag first, then builds a success or error result from the failed constructor flag, and
 * on error passes the earlier value and key presence to undo. The cache-if-existed methods only
 * touch ids already in the map, and clearCache empties it. getFavoritePlans ignores its paging
 * arguments and emits one fixed list after a delay.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.Result
import com.taldato.app.data.source.FavoritePlanRepository
import com.taldato.app.model.FavoritePlan
import com.taldato.app.model.Plan
import com.taldato.app.model.WishListTag
import com.taldato.asoviewapp.models.FavoritePlanResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class MockFavoritePlanRepository(
    default: Map<String, Boolean> = mapOf(),
    private val failed: Boolean = false
) : FavoritePlanRepository {

    /**
     * Starts from default; every write goes through update with a fresh copy, so a map already
     * emitted is never changed in place.
     */
    private val favoritePlans: MutableStateFlow<Map<String, Boolean>> =
        MutableStateFlow(default)

    override fun clearCache() {
        favoritePlans.update { map ->
            map.toMutableMap().apply { clear() }
        }
    }

    override fun observeFavorites(): Flow<Map<String, Boolean>> = favoritePlans

    override fun updateCacheIfExisted(favorite: Boolean, planId: String) {
        // Ids not yet cached are skipped: with {"a" to true}, a call for "b" changes nothing,
        // while "a" with false overwrites.
        if (favoritePlans.value.containsKey(planId).not()) return
        favoritePlans.update { map ->
            map
                .toMutableMap()
                .apply { put(planId, favorite) }
        }
    }

    /**
     * Uses isFavorite and planCode of each plan; plans whose codes are not cached are ignored.
     */
    override fun updateCacheIfExisted(plans: List<Plan>) {
        plans.forEach {
            updateCacheIfExisted(
                favorite = it.isFavorite,
                planId = it.planCode
            )
        }
    }

    override suspend fun updateFavorite(favorite: Boolean, planId: String) {
        // Both values are read before the update so the error branch can restore them; an absent
        // id falls back to the opposite flag, e.g. favorite=true gives false.
        val currentlyFavorited = favoritePlans.value.containsKey(planId)
        val previousFavorite = favoritePlans.value[planId] ?: !favorite
        favoritePlans.update { map ->
            map.toMutableMap().apply { put(planId, favorite) }
        }

        // No request is made; the failed flag alone picks the outcome.
        val result: Result<FavoritePlanResponse> =
            if (failed) {
                Result.Error(Exception())
            } else {
                Result.Success(FavoritePlanResponse(favorite = favorite))
            }

        when (result) {
            is Result.Success -> {
                // do nothing
            }
            is Result.Error -> {
                // undo
                favoritePlans.update { map ->
                    map.undo(planId, previousFavorite, currentlyFavorited)
                }
            }
        }
    }

    override fun getFavoritePlans(pageSize: Int?, pageToken: String?): Flow<WishListTag> {
        val images = listOf(
            "https://image.media.example/image/production/base/152308/ticket0000008044/08705724-68ac-4baa-9979-bc92c6354d61.png",
            "https://image.media.example/image/production/base/152308/ticket0000008044/83d4c85b-18cc-414a-89de-14b4d1b4d018.jpeg",
            "https://image.media.example/image/production/base/152308/ticket0000008044/564ca944-50eb-4c69-a424-a43a905f20db.jpg",
            "https://image.media.example/image/production/base/152308/ticket0000005632/dffd8006-92b5-443e-9c32-5317873ba114.jpg"
        )

        val plan = FavoritePlan(
            "ticket0000005632",
            "プラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベルプラン名ラベル",
            images,
            4680,
            5000,
            60,
            true,
            true,
            "スポット名ラベルスポット名ラベルスポット名ラベルスポット名ラベル"
        )

        return flow {
            // The flow is cold, so each collection waits five seconds before emitting.
            delay(5_000)
            // 0..9 is inclusive, giving the same plan instance ten times.
            val plans = (0..9).map { plan }
            emit(WishListTag.FavoriteTag(plans))
        }
    }
}
