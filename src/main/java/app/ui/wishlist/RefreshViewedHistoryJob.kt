/*
 * Reloads the viewed-history tab of the wish list UI state. It reads from the viewing-history
 * repository when logged in and from the plan repository otherwise. It follows the same sequence
 * of setting flags, collecting and resetting, but stores no page token.
 */
package app.ui.wishlist

import com.taldato.app.model.LoginStatus
import com.taldato.app.model.WishListTag
import com.taldato.app.ui.features.wishlist.WishListViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Login status is read once when the source flow is chosen, so a change during collection does not
 * switch sources.
 */
internal suspend fun WishListViewModel.refreshViewedHistoryJob(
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
    // Logged out, the viewed history is the plans the web view stored on the device.
    (if (mutableUiState.value.loginStatus == LoginStatus.Login) viewingHistoryRepository.getViewedHistory() else planRepository.getPlans())
        .catch { throwable -> emitError(throwable) }
        .collect { pageData ->
            // タブデータを置き換え
            mutableUiState.update { currentUiState ->
                val updatedTabs = currentUiState.tags.mapIndexed { iterationIndex, planListTab ->
                    if (iterationIndex == tabIndex) {
                        // The fetched plans go to the favorite cache update, which can run again
                        // if update retries its lambda after a concurrent state change.
                        favoritePlanRepository.updateCacheIfExisted(pageData.plans)
                        // Unlike the favorite tag, no next-page token is kept, so the tab holds
                        // only what this emission delivered.
                        WishListTag.ViewedHistoryTag(pageData.plans)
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
