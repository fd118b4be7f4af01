/*
 * Holds the wish list screen's state as one immutable value; every field has a default, so a bare
 * instance starts with login Processing, no tags, no favorites, nothing loading and no error.
 */
package com.taldato.app.ui.features.wishlist

import com.taldato.app.model.LoginStatus
import com.taldato.app.model.WishListTag
import com.taldato.app.ui.components.ErrorMessage

data class WishListUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
    val tags: List<WishListTag> = emptyList(),
    val isViewedHistoryLoading: Boolean = false,
    val isFavoriteLoading: Boolean = false,
    val isNextPlanLoading: Boolean = false,
    val pullToRefresh: Boolean = false,
    val favorites: Map<String, Boolean> = emptyMap(),
    val errorMessage: ErrorMessage? = null,
)
