/*
 * Bundles page size and token into a suspend call of the favourite-plans API; a null pageParam is
 * sent as a null pageToken.
 */
package app.data.source

class ListFavoritePlansRequest(
    private val repository: FavoritePlanRepository,
    private val pageSize: Int,
    private val pageParam: String?,
) {
    suspend operator fun invoke() =
        repository.api.taldatoAppServiceListFavoritePlans(
            pageSize = pageSize,
            pageToken = pageParam,
        )
}
