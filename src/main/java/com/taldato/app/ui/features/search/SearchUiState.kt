package com.taldato.app.ui.features.search

import com.taldato.app.model.BaseTag
import com.taldato.app.model.LatLng
import com.taldato.app.model.ListItem
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.PopularItem
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchFilter
import com.taldato.app.model.SearchedCondition
import com.taldato.app.model.SearchedConditionHistory
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.SpotTag
import com.taldato.app.model.SuggestKeyword
import com.taldato.app.model.Wakuwari
import com.taldato.app.ui.components.ErrorMessage

/**
 * Only currentLocation, searchCondition and inputCondition must be given. The defaults describe
 * the first screen: tags still loading, the popular list shown from page 0 at offset 0, and login
 * status Processing.
 */
data class SearchUiState(
    val currentLocation: LatLng,
    val searchCondition: SearchCondition,
    val destinationName: String? = null,
    val leisureName: String? = null,
    val isTagsLoading: Boolean = true,
    val isShowPopularItemList: Boolean = true,
    val showPopularItemPage: Int = 0,
    val showPopularItemOffset: Int = 0,
    val baseTags: List<BaseTag> = emptyList(),
    val spotTags: List<SpotTag> = emptyList(),
    val popularLeisures: List<PopularItem> = emptyList(),
    val specialDiscount: SpecialDiscount = SpecialDiscount(emptyList(), null),
    val wakuwari: Wakuwari = Wakuwari(emptyList(), null),
    val inputCondition: InputCondition,
    val isPlanLoading: Boolean = false,
    val isNextPlanLoading: Boolean = false,
    val isSpecialDiscountDisplayed: Boolean = true,
    val searchedHistory: SearchedConditionHistory = SearchedConditionHistory.EMPTY,
    val popularLocations: List<PopularItem> = emptyList(),
    val leisures: List<ListItem> = emptyList(),
    val locations: List<ListItem> = emptyList(),
    val suggestKeywords: List<SuggestKeyword> = emptyList(),
    val loginStatus: LoginStatus = LoginStatus.Processing,
    val searchFilters: List<SearchFilter> = emptyList(),
    val selectedFilter: SearchFilter? = null,
    val errorMessage: ErrorMessage? = null,
    // Set by the view model: the faceted navigation is loading (isLoading), one tab's first page
    // is loading (isTagLoading), a next page is loading (isLoadingMore).
    val isLoading: Boolean = false,
    val searchedConditions: SearchedConditionHistory = SearchedConditionHistory.EMPTY,
    val destinationDisplayName: String? = null,
    val isTagLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val displaySearchFilterTutorial: Boolean = false,
) {
    /**
     * Built anew on every read from searchCondition, destinationDisplayName and leisureName, so it never
     * goes stale after copy(). Being a body property, it stays out of equals, hashCode and copy.
     */
    val searchedCondition: SearchedCondition
        get() = SearchedCondition(
            searchCondition,
            destinationDisplayName,
            leisureName,
        )
}
