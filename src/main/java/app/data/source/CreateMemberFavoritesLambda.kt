/*
 * Wraps a list of plans into one favorite-plans request and sends it through the member
 * repository's API service, returning its response.
 */
package app.data.source

import com.taldato.asoviewapp.models.CreateFavoritePlansRequest
import com.taldato.asoviewapp.models.CreateFavoritePlansRequestPlan

internal suspend fun createMemberFavoritesResult(
    classicMemberRepository: DefaultMemberRepository,
    plans: List<CreateFavoritePlansRequestPlan>,
) =
    classicMemberRepository.apiService.taldatoAppServiceCreateFavoritePlans(
        CreateFavoritePlansRequest(plans),
    )
