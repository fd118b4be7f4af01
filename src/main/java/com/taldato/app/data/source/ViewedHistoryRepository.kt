/*
 * Declares reading viewed history as a Flow and a no-argument suspending create call.
 */
package com.taldato.app.data.source

import com.taldato.app.model.WishListTag
import kotlinx.coroutines.flow.Flow

interface ViewedHistoryRepository {

    fun getViewedHistory(): Flow<WishListTag>

    suspend fun createViewedHistory()
}
