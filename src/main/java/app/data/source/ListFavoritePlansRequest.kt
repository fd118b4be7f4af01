package app.data.source

class ListFavoritePlansRequest(
    private val repository: FavoritePlanRepository,
    private val page: Int,
    private val pageToken: String,
) {
    /**
     * Page and token are fixed at construction, so each invoke repeats the same request.
     */
    suspend operator fun invoke() =
        repository.api.taldatoAppServiceListFavoritePlans(
            page = page,
            pageToken = pageToken,
        )
}
