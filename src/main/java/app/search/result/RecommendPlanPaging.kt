/*
 * Groups a page of plans with an optional total count and next-page token.
 */
package app.search.result

import app.model.RecommendFreeWordPlan

data class RecommendPlanPaging(
    val plans: List<RecommendFreeWordPlan>,
    val totalCount: Int?,
    val nextPageToken: String?,
)
