package app.ui.wishlist

import app.model.PlanListTab
import com.taldato.app.ui.features.wishlist.WishListViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Follows the same steps as refreshFavoriteJob for the viewed history. It sets
 * isViewedHistoryLoading, puts each page into the tab at tabIndex, and clears both flags once the
 * flow ends.
 */
private suspend fun WishListViewModel.refreshViewedHistoryJob(
    isLoadingOnStart: Boolean,
    tabIndex: Int
) {
    // ローディング状態へ変更
    mutableUiState.update { uiState ->
        uiState.copy(
            isViewedHistoryLoading = true,
            pullToRefresh = isLoadingOnStart
        )
    }

    // 最新の閲覧履歴を取得し、対象タブのデータを更新
    viewingHistoryRepository.observe()
        .catch { throwable -> emitError(throwable) }
        .collect { pageData ->
            // タブデータを置き換え
            mutableUiState.update { currentUiState ->
                val updatedTabs = currentUiState.tags.mapIndexed { iterationIndex, planListTab ->
                    if (iterationIndex == tabIndex) {
                        favoritePlanRepository.updateFavorite(pageData.plans)
                        // If tabIndex matches no tab, the page is not shown.
                        PlanListTab.ViewedHistoryTab(pageData.plans)
                    } else {
                        planListTab
                    }
                }

                // calculate the new state
                currentUiState.copy(
                    tags = updatedTabs
                )
            }
        }

    // 更新完了後、ローディングをクリア
    mutableUiState.update { uiState ->
        uiState.copy(
            isViewedHistoryLoading = false,
            pullToRefresh = false
        )
    }
}
