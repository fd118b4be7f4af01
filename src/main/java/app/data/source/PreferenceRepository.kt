package app.data.source

import app.model.Plan
import kotlinx.coroutines.flow.Flow

interface PreferenceRepository {
    fun observeItem(key: String): Flow<String>
    fun observeFlags(): Flow<Map<String, Boolean?>>
    fun observeLoggedIn(): Flow<Boolean>
    fun observeStatus(): Flow<String>
    fun updateItems(items: List<Plan>)
    /**
     * Takes the same arguments as saveFlag, but only saveFlag suspends.
     */
    fun setFlag(bookingEnd: Boolean, flag: String)
    suspend fun saveFlag(bookingEnd: Boolean, flag: String)
    suspend fun clear2()
    fun reset()
}
