/*
 * Lists personas from the API as a flow wrapped by AppRepository.apiFlow.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListPersonasResponse
import kotlinx.coroutines.flow.Flow

class DefaultPersonaRepository(
    private val api: TaldatoAppServiceApi,
    private val dataSource: AppRepository,
) : PersonaRepository {

    override fun getPersonas(key: Int?): Flow<ListPersonasResponse> {
        // The nullable key goes to the API call unchanged, and the request runs per collection.
        return dataSource.apiFlow { api.taldatoAppServiceListPersonas(key) }
    }
}
