/*
 * Fetches holidays from the service, optionally starting at startDate and limited to pageSize, and
 * returns the raw ListHolidaysResponse as a flow through appRepository.filterStatus.
 */
package com.taldato.app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListHolidaysResponse
import kotlinx.coroutines.flow.Flow

class DefaultHolidayRepository(
  private val taldatoAppServiceApi: TaldatoAppServiceApi,
  private val appRepository: AppRepository
) : HolidayRepository {
  override fun getHolidays(
    startDate: String?,
    pageSize: Int?
  ): Flow<ListHolidaysResponse> = appRepository.filterStatus {
    taldatoAppServiceApi.taldatoAppServiceListHolidays(
      startDate = startDate,
      pageSize = pageSize
    )
  }
}
