/*
 * Binds a list of plan ids to a suspend call of the plan-listing API.
 */
package app.data.source

class ListPlansRequest(
    private val repository: FavoritePlanRepository,
    private val planIds: List<String>,
) {
    suspend operator fun invoke() = repository.api.taldatoAppServiceListPlans(planIds)
}
