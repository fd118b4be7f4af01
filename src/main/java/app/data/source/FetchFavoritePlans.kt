/*
 * When invoked, asks the repository's API to list plans for the given plan IDs.
 */
package app.data.source

class FetchFavoritePlans(
    private val repository: FavoritePlanRepository,
    private val planIds: List<String>
) {

    operator suspend fun invoke() = repository.api.taldatoAppServiceListPlans(planIds)
}
