/*
 * Serves the announcement list by handing the API call to the shared request executor.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListAnnouncementsResponse
import kotlinx.coroutines.flow.Flow

class DefaultAnnouncementRepository(
    private val api: TaldatoAppServiceApi,
    private val requestExecutor: AppRepository,
) : AnnouncementsRepository {
    /**
     * This is a getter, so each read builds a fresh flow rather than reusing one.
     */
    override val announcements: Flow<ListAnnouncementsResponse>
        get() = requestExecutor.apiFlow { api.taldatoAppServiceListAnnouncements() }
}
