/*
 * Declares the persona listing as a flow of API responses.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListPersonasResponse
import kotlinx.coroutines.flow.Flow

/**
 * ペルソナ関連のリポジトリ
 */
interface PersonaRepository {

    fun getPersonas(key: Int?): Flow<ListPersonasResponse>
}
