/*
 * Groups plans under a wish-list tab. Two fixed subclasses cover favorites and viewing history,
 * and each supplies its own id and title.
 */
package com.taldato.app.model

sealed class WishListTag(
    val tagId: String,
    val title: String,
    val plans: List<Plan>,
    val nextPageToken: String?,
) {
    class FavoriteTag(
        plans: List<Plan> = emptyList(),
        nextPageToken: String? = null
    ) : WishListTag(FavoriteId, FavoriteTitle, plans, nextPageToken)

    class ViewedHistoryTag(
        plans: List<Plan> = emptyList(),
        nextPageToken: String? = null
    ) : WishListTag(ViewedHistoryId, ViewedHistoryTitle, plans, nextPageToken)

    /**
     * These checks compare tagId rather than the subclass type. Any tag carrying the same id
     * therefore counts as that kind.
     */
    fun isViewedHistory(): Boolean = tagId == ViewedHistoryId

    fun isFavorite(): Boolean = tagId == FavoriteId

    /**
     * The ids and titles are private, so only the subclasses pass them into a tag.
     */
    companion object {
        private const val ViewedHistoryId = "ViewedHistory"
        private const val ViewedHistoryTitle = "閲覧履歴"

        private const val FavoriteId = "Favorite"
        private const val FavoriteTitle = "お気に入り"
    }
}
