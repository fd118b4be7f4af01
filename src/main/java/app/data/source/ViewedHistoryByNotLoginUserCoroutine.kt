/*
 * Calls the repository API's plan-listing endpoint with the stored ids when invoked.
 */
package app.data.source

class ViewedHistoryByNotLoginUserCoroutine(
    private val repository: DefaultViewedHistoryRepository,
    private val ids: List<String>
) {
    suspend operator fun invoke() = repository.api.taldatoAppServiceListPlans(ids)
}
