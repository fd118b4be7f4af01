package app.data.source

import com.taldato.asoviewapp.models.ListFavoritePlansResponse

suspend fun fetchFavoritePlans(repository: FavoritePlanRepository, userId: Int): ListFavoritePlansResponse {
    // Requests favorites with a null limit rather than a fixed count.
    return repository.api.taldatoAppServiceListFavoritePlans(userId = userId, limit = null)
}
