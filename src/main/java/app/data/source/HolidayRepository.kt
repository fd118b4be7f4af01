/*
 * Fetches holidays for an optional year and month by wrapping the service API call in the store's
 * apiFlow and returning the result as a Flow.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListHolidaysResponse
import kotlinx.coroutines.flow.Flow

class HolidayRepository(
    private val api: TaldatoAppServiceApi,
    private val store: AppRepository,
): HolidaysRepository {
    override fun listHolidays(year: String?, month: Int?): Flow<ListHolidaysResponse> {
        return store.apiFlow { api.taldatoAppServiceListHolidays(year, month) }
    }
}
