/*
 * Declares a holiday lookup that streams the list response, with an optional start date and page
 * size.
 */
package com.taldato.app.data.source

import com.taldato.asoviewapp.models.ListHolidaysResponse
import kotlinx.coroutines.flow.Flow

interface HolidayRepository {
    fun getHolidays(
        startDate: String? = null,
        pageSize: Int? = null
    ): Flow<ListHolidaysResponse>
}
