/*
 * Declares one source of announcements, delivered as a Flow of list responses.
 */
package com.taldato.app.data.source

import com.taldato.asoviewapp.models.ListAnnouncementsResponse
import kotlinx.coroutines.flow.Flow

interface AnnouncementRepository {

    // お知らせを取得
    fun getAnnouncements(): Flow<ListAnnouncementsResponse>

}
