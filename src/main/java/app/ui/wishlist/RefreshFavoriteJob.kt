/*
 * Reloads the favorite plans into one tab of the wish list UI state. It first sets the loading
 * flags, then collects the repository flow and replaces the tab at tabIndex with each emitted
 * page. It clears the flags once the flow ends. An error goes to emitError and ends collection.
 */
package app.ui.wishlist

import com.taldato.app.model.WishListTag
import com.taldato.app.ui.features.wishlist.WishListViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * お気に入りデータの更新を監視します。
 * @param isLoadingOnStart 監視開始時にプルリフレッシュ表示を行うかどうかを示すフラグ。
 * @param tabIndex 更新対象のタブの位置を表す。
 */
internal suspend fun WishListViewModel.refreshFavoriteJob(
    isLoadingOnStart: Boolean,
    tabIndex: Int
) {
    // 必要に応じて更新処理中を示す状態へ変更
    mutableUiState.update { uiState ->
        uiState.copy(
            isFavoriteLoading = true,
            pullToRefresh = isLoadingOnStart
        )
    }

    // 最新データを取得
    favoritePlanRepository.getFavoritePlans(pageSize = null, pageToken = null)
        .catch { throwable -> emitError(throwable) }
        .collect { pageData ->
            // 取得データで対象タブの内容を更新する
            mutableUiState.update { currentUiState ->
                // 既存タブを走査して対象を置き換える
                val updatedTabs = currentUiState.tags.mapIndexed { iterationIndex, prevPlanTab ->
                    if (iterationIndex == tabIndex) {
                        // This runs inside the update lambda, which MutableStateFlow.update reruns
                        // if the state changed meanwhile, so the cache update can run more than
                        // once per page.
                        favoritePlanRepository.updateCacheIfExisted(pageData.plans)
                        // Both request arguments are null, so this tab holds the first page plus
                        // the token for fetching the next.
                        WishListTag.FavoriteTag(pageData.plans, pageData.nextPageToken)
                    } else {
                        // If tabIndex matches no position, every tab is kept and only the flags
                        // change.
                        prevPlanTab
                    }
                }

                // 更新後の値で状態を返却
                currentUiState.copy(
                    tags = updatedTabs
                )
            }
        }

    // Reached after normal completion or after catch has handled an error, so the flags are reset
    // in both cases; cancellation throws past this step.
    mutableUiState.update { uiState ->
        uiState.copy(
            isFavoriteLoading = false,
            pullToRefresh = false
        )
    }
}
