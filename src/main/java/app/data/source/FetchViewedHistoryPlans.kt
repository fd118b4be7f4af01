/*
 * When invoked, lists plans for the given IDs through the viewed-history repository's API.
 */
package app.data.source

class FetchViewedHistoryPlans(
    private val repository: DefaultViewedHistoryRepository,
    private val planIds: List<String>
) {

    operator suspend fun invoke() = repository.api.taldatoAppServiceListPlans(planIds)
}
