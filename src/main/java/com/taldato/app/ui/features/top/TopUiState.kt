/*
 * Display state of the top screen. Lists start empty, tags start loading, and the popular-item
 * list shows from page 0 and offset 0. Login starts as processing. errorMessage is a var and can
 * change on an instance without a copy.
 */
package com.taldato.app.ui.features.top

import com.taldato.app.model.Announcement
import com.taldato.app.model.LocationTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.PopularItem
import com.taldato.app.ui.components.ErrorMessage

data class TopUiState(
    val popularLeisures: List<PopularItem> = emptyList(),
    val tagLocationPlans: List<LocationTag> = emptyList(),
    val announcements: List<Announcement> = emptyList(),
    val isShowAnnouncement: Boolean = false,
    val selectedAnnouncementNumber: Int? = null,
    val showPopularItemPage: Int = 0,
    var errorMessage: ErrorMessage? = null,
    val isTagLoading: Boolean = true,
    val isShowPopularItemList: Boolean = true,
    val showPopularItemOffset: Int = 0,
    val pullToRefresh: Boolean = false,
    val loginStatus: LoginStatus = LoginStatus.Processing
)
