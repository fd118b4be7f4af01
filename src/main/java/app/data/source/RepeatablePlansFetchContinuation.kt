/*
 * Fetches the repeatable plans for one user in a single suspending call on the repository's API,
 * without wrapping it in a flow.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListRepeatablePlansResponse

suspend fun fetchRepeatablePlans(repository: DefaultPlanRepository, userId: String): ListRepeatablePlansResponse {
    return repository.api.taldatoAppServiceListRepeatablePlans(userId)
}
