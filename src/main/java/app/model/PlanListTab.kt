/*
 * A closed set of plan list tabs, each with a fixed key and Japanese title. ViewedHistoryTab never
 * has a caption, while FavoriteTab uses its nextPage value as the caption.
 */
package app.model

sealed class PlanListTab(
    val key: String,
    val title: String,
    val plans: List<Plan>,
    val caption: String?,
) {
    class ViewedHistoryTab(
        plans: List<Plan> = emptyList(),
        val viewedHistoryCount: Int = 0,
    ) : PlanListTab("ViewedHistory", "閲覧履歴", plans, null)

    class FavoriteTab(
        plans: List<Plan>,
        nextPage: String?,
    ) : PlanListTab("Favorite", "お気に入り", plans, nextPage)
}
