package app.data.source

import com.taldato.asoviewapp.models.ListFavoritePlansResponse

suspend fun fetchFavoritePlans(repository: FavoritePlanRepository, pageSize: Int): ListFavoritePlansResponse {
    // Requests the first page of favorites (a null page token), pageSize plans at most.
    return repository.api.taldatoAppServiceListFavoritePlans(pageSize = pageSize, pageToken = null)
}
