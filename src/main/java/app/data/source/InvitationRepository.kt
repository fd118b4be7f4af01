package app.data.source

import com.taldato.asoviewapp.models.InvitationCampaign
import kotlinx.coroutines.flow.Flow

interface InvitationRepository {
    fun observeEnabled(): Flow<Boolean>
    val invitationCampaigns: ze.a1_2<InvitationCampaign>
    suspend fun applyFilters(filters: Set<InvitationFilter>)

    sealed class InvitationFilter {
        // Subclasses that are classes have no objectInstance and are dropped, so allOptions holds
        // only object filters.
        companion object {
            // Every object subclass of this sealed class.
            val allOptions: Set<InvitationFilter> =
                InvitationFilter::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }
                    .toSet()
        }
    }

    fun searchInvitations(query: String, searchLang: String): Flow<String>
}
