/*
 * Describes the invitation feature: the current campaign as state, filtering, submitting an
 * invitation code and the acceptance status.
 */
package app.data.source

import com.taldato.asoviewapp.models.InvitationCampaign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

interface InvitationRepository {
    /**
     * True while a campaign is present. Because it is mapped from the state flow, it emits true
     * again if one campaign replaces another.
     */
    fun observeEnabled(): Flow<Boolean> = invitationCampaigns.map { it != null }
    val invitationCampaigns: StateFlow<InvitationCampaign?>
    suspend fun applyFilters(filters: Set<InvitationFilter>)

    sealed class InvitationFilter {
        // Subclasses that are not objects have a null objectInstance and are dropped.
        companion object {
            // Every object subclass of this sealed class.
            val allOptions: Set<InvitationFilter> =
                InvitationFilter::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }
                    .toSet()
        }
    }

    fun postInvitationCode(invitationCode: String, email: String): Flow<String?>
    fun getAcceptedStatus(): Flow<Boolean>
}
