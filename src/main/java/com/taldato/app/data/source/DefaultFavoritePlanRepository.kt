/*
 * Keeps an in-memory map from plan id to favorite flag, exposes it as a flow, and sends favorite
 * changes to the service. updateFavorite writes the new flag to the map at once, then calls the
 * favorite or unfavorite endpoint, and on Result.Error passes the earlier state to undo. The
 * updateCacheIfExisted overloads change only ids already in the map, so syncing plan lists never
 * adds entries. getFavoritePlans turns one page of favorite plans into a WishListTag.FavoriteTag.
 */
package com.taldato.app.data.source

import com.taldato.app.data.Result
import com.taldato.app.model.FavoritePlan
import com.taldato.app.model.Plan
import com.taldato.app.model.WishListTag
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class DefaultFavoritePlanRepository(
  private val taldatoAppServiceApi: TaldatoAppServiceApi,
  private val appRepository: AppRepository
) : FavoritePlanRepository {

  /**
   * A missing key means the id was never cached, which is different from false; the
   * updateCacheIfExisted overloads rely on that difference.
   */
  private val favorites: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())

  override fun clearCache() {
    // Emits a new empty map instead of clearing the current instance, so collectors see a new
    // value.
    favorites.update {
      it.toMutableMap().apply {
        clear()
      }
    }
  }

  override fun observeFavorites(): Flow<Map<String, Boolean>> {
    return favorites
  }

  override fun updateCacheIfExisted(isFavorite: Boolean, planId: String) {
    // Ids that were never cached are skipped, so listing results cannot add entries to the map.
    if (favorites.value[planId] == null) {
      return
    } else {
      favorites.update {
        it.toMutableMap().apply {
          set(planId, isFavorite)
        }
      }
    }
  }

  override fun updateCacheIfExisted(plans: List<Plan>) {
    plans.forEach { plan -> updateCacheIfExisted(plan.isFavorite, plan.planCode) }
  }

  override suspend fun updateFavorite(isFavorite: Boolean, planId: String) {
    // Records whether planId was cached before the optimistic write, and its previous value.
    val originalIsFavorite = favorites.value[planId] != null
    // For an uncached id the fallback is the opposite of the requested value; for example,
    // requesting true for an unseen id records false.
    val previousIsFavorite = favorites.value[planId] ?: !isFavorite
    // 楽観的にすぐにお気に入りを変更
    favorites.update {
      it.toMutableMap().apply {
        set(planId, isFavorite)
      }
    }
    // API呼び出し
    val result =
      appRepository.api {
        // A false isFavorite calls the unfavorite endpoint, and true calls the favorite endpoint.
        if (!isFavorite) {
          taldatoAppServiceApi.taldatoAppServiceUnfavoritePlan(planId).favorite
        } else {
          taldatoAppServiceApi.taldatoAppServiceFavoritePlan(planId).favorite
        }
      }
    // Only Result.Error triggers the revert; any other result keeps the optimistic value, and the
    // returned favorite flag is not written to the map.
    if (result is Result.Error) {
      // 失敗した場合元に戻す
      favorites.update { it.undo(planId, previousIsFavorite, originalIsFavorite) }
    }
  }

  override fun getFavoritePlans(
    pageSize: Int?,
    pageToken: String?
  ): Flow<WishListTag> {
    // plan.name becomes planCode, imageUrl a one-element list; nextPageToken is passed on for
    // fetching the next page.
    return this.appRepository.filterStatus {
      this.taldatoAppServiceApi.taldatoAppServiceListFavoritePlans(
        pageSize = pageSize,
        pageToken = pageToken
      )
    }.map { response ->
      WishListTag.FavoriteTag(
        response.plans.map { plan ->
          FavoritePlan(
            planCode = plan.name,
            planName = plan.planName,
            planImageUrls = listOf(plan.imageUrl),
            sellingPrice = plan.sellingPrice,
            regularPrice = plan.regularPrice,
            discountAmount = plan.discountRate,
            discountCoupon = plan.couponDiscount,
            isFavorite = plan.favorite,
            baseName = plan.baseName
          )
        },
        response.nextPageToken
      )
    }
  }
}
