/*
 * HolidayRepository stub whose getHolidays ignores its start date and page size and, on each
 * collection, emits one response with an empty holiday list.
 */
package com.taldato.app.data.source.mock

import com.taldato.app.data.source.HolidayRepository
import com.taldato.asoviewapp.models.ListHolidaysResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockHolidayRepository : HolidayRepository {
    override fun getHolidays(
        startDate: String?,
        pageSize: Int?
    ): Flow<ListHolidaysResponse> = flow {
        emit(
            ListHolidaysResponse(
                holidays = emptyList()
            )
        )
    }
}
