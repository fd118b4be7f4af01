/*
 * Declares a source that streams holiday listings for an optional year and month.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListHolidaysResponse
import kotlinx.coroutines.flow.Flow

interface HolidaysRepository {
    fun listHolidays(
        year: String?,
        month: Int?
    ): Flow<ListHolidaysResponse>
}
