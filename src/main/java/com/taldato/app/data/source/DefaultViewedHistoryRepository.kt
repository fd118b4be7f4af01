/*
 * Connects plans viewed on the device with the server's viewed-history API. getViewedHistory
 * fetches the server list through appRepository.filterStatus and maps each returned plan into a
 * ViewedHistoryPlan, wrapping the list in a ViewedHistoryTag. createViewedHistory uploads the
 * viewed plans held in shared preferences and clears them only after the upload flow emits a
 * value.
 */
package com.taldato.app.data.source

import android.content.Context
import android.util.Log
import com.taldato.app.model.ViewedHistoryPlan
import com.taldato.app.model.ViewedHistoryPlans
import com.taldato.app.model.WishListTag
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.CreateViewedHistoryRequest
import com.taldato.asoviewapp.models.CreateViewedHistoryRequestAboutPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DefaultViewedHistoryRepository(
    private val taldatoAppServiceApi: TaldatoAppServiceApi,
    private val appRepository: AppRepository,
    private val context: Context,
) : ViewedHistoryRepository {
    companion object {
        private const val TAG = "DefaultViewedHistoryRepository"
    }

    override fun getViewedHistory(): Flow<WishListTag> {
        return appRepository.filterStatus {
            taldatoAppServiceApi.taldatoAppServiceListViewedHistory()
        }.map { response ->
            val plans = response.plans.map {
                // The plan code is read from the response's name field, the single image URL
                // becomes a one-element list, and discountAmount is filled from discountRate.
                ViewedHistoryPlan(
                    planCode = it.name,
                    planName = it.planName,
                    planImageUrls = listOf(it.imageUrl),
                    sellingPrice = it.sellingPrice,
                    regularPrice = it.regularPrice,
                    discountAmount = it.discountRate,
                    discountCoupon = it.couponDiscount,
                    isFavorite = it.favorite,
                    baseName = it.baseName,
                )
            }
            WishListTag.ViewedHistoryTag(plans)
        }
    }

    override suspend fun createViewedHistory() {
        val viewedHistories =
            ViewedHistoryPlans(context).getViewedHistoriesFromSharedPreferences()
        // With nothing stored locally, no request is sent and the server call is skipped.
        if (viewedHistories.isEmpty()) return
        appRepository.filterStatus {
            taldatoAppServiceApi.taldatoAppServiceCreateViewedHistory(
                CreateViewedHistoryRequest(
                    aboutPlans = viewedHistories.map {
                        // Each stored entry turns into one request item that carries its plan code
                        // and the date it was viewed.
                        CreateViewedHistoryRequestAboutPlan(
                            planCode = it.planCode,
                            viewedAt = it.date
                        )
                    }
                )
            )
        }.catch {
            // The error is logged and not rethrown, so the flow completes without emitting and the
            // stored entries are not deleted.
            Log.e(TAG, it.message, it.cause)
        }.collect {
            // Local entries are cleared only once a value has arrived; this runs again for each
            // further value the flow emits.
            ViewedHistoryPlans(context).deleteViewedHistoriesFromSharedPreferences()
        }
    }
}
