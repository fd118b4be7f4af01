/*
 * Declares a repository contract that exposes announcements as a stream of list responses.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListAnnouncementsResponse
import kotlinx.coroutines.flow.Flow

interface AnnouncementsRepository {
    val announcements: Flow<ListAnnouncementsResponse>
}
