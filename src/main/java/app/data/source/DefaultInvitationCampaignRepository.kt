/*
 * Loads the invitation campaign into a state flow and wraps invitation-code submission and
 * accepted-status lookups as flows. applyFilters calls the API through dataSource.api and stores a
 * successful result. It turns a 404 client error into a null campaign and rethrows every other
 * failure, and collectors of invitationCampaigns see each update. The other two methods go through
 * dataSource.apiFlow and map each response down to one field.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.models.AcceptedInvitation
import com.taldato.asoviewapp.models.CreateInvitedMemberRequest
import com.taldato.asoviewapp.models.InvitationCampaign
import com.taldato.asoviewapp.models.InvitedMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import state.Resource

class DefaultInvitationCampaignRepository(
    private val api: TaldatoAppServiceApi,
    private val dataSource: AppRepository,
) : InvitationRepository {

    /**
     * The value is null both before the first load and after a 404, so collectors cannot tell
     * those two cases apart.
     */
    private val _invitationCampaigns = MutableStateFlow<InvitationCampaign?>(null)
    override val invitationCampaigns = _invitationCampaigns.asStateFlow()

    override suspend fun applyFilters(filters: Set<InvitationRepository.InvitationFilter>) {
        // Every filter contributes the text "null".
        val filterId = filters.joinToString(",") { "null" }
        // For example, two filters send the id "null,null".
        val result = dataSource.api { api.taldatoAppServiceGetInvitationCampaign(filterId) }
        // A 404 means there is no campaign; any other error is passed on.
        val handle404: (Exception) -> Resource<InvitationCampaign?> = { exception ->
            if (exception is ClientException && exception.statusCode == 404) {
                Resource.Success(null)
            } else {
                Resource.Failure(exception)
            }
        }
        // A result that is neither Success nor Failure leaves the stored campaign unchanged.
        if (result is Resource.Success) {
            _invitationCampaigns.update { result.data }
        } else if (result is Resource.Failure) {
            val recovered = handle404(result.exception)
            if (recovered is Resource.Success) {
                _invitationCampaigns.update { null }
            } else if (recovered is Resource.Failure) {
                // Errors other than a 404 reach the caller, and the previously stored campaign
                // stays in place.
                throw recovered.exception
            }
        }
    }

    /**
     * The request is built once, and each response from apiFlow is reduced to its invalidReason
     * field.
     */
    override fun postInvitationCode(invitationCode: String, email: String): Flow<String?> {
        val request = CreateInvitedMemberRequest(email, invitationCode)
        return dataSource
            .apiFlow {
                api.taldatoAppServiceCreateInvitedMember(request)
            }
            .map { it.invalidReason }
    }

    /**
     * Queries the accepted invitation with the path value "me" and emits only its hasAccepted
     * flag.
     */
    override fun getAcceptedStatus(): Flow<Boolean> = dataSource
        .apiFlow { api.taldatoAppServiceGetAcceptedInvitation("me") }
        .map { it.hasAccepted }
}
