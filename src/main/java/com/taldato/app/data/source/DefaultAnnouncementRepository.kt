/*
 * Serves announcements by running the list call through AppRepository.filterStatus, so each
 * collection makes one request and failures get the shared offline and maintenance handling.
 */
package com.taldato.app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListAnnouncementsResponse
import kotlinx.coroutines.flow.Flow

class DefaultAnnouncementRepository(private val taldatoAppServiceApi: TaldatoAppServiceApi, private val appRepository: AppRepository) :
    AnnouncementRepository {
    override fun getAnnouncements(): Flow<ListAnnouncementsResponse> = appRepository.filterStatus {
        taldatoAppServiceApi.taldatoAppServiceListAnnouncements()
    }
}
