/*
 * Invoking it calls the repository's API to list viewed history.
 */
package app.data.source

class ViewedHistoryFetcher(private val repository: DefaultViewedHistoryRepository) {
    suspend operator fun invoke() = repository.api.taldatoAppServiceListViewedHistory()
}
