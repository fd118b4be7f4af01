/*
 * Keeps app status and maintenance mode in two observable state flows, starting as Active and
 * Disabled, with every write serialized by one mutex; apiFlow wraps a suspend call as a cold
 * single-value flow.
 */
package app.data.source

import android.content.Context
import com.taldato.app.model.core.AppStatus
import app.ui.navigation.MaintenanceMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [AppRepository] の実装
 */
class DefaultAppRepository(context: Context) : AppRepository {

    // アプリの状態
    private val appStatus = MutableStateFlow<AppStatus>(AppStatus.Active)

    // メンテナンス
    private val maintenanceState = MutableStateFlow<MaintenanceMode>(MaintenanceMode.Disabled)

    // 排他制御
    private val mutex = Mutex()

    /**
     * A status equal to the current one causes no new emission, since StateFlow skips equal
     * values.
     */
    override suspend fun logError(status: AppStatus) {
        mutex.withLock { appStatus.value = status }
    }

    override fun observeError(): Flow<AppStatus> = appStatus

    override fun observeConfig(): Flow<MaintenanceMode> = maintenanceState

    /**
     * Each collection calls block again, and its exceptions reach the collector uncaught.
     */
    override fun <T : Any> apiFlow(block: suspend () -> T): Flow<T> = flow {
        emit(block())
    }

    override suspend fun refresh() {
        mutex.withLock { maintenanceState.value = MaintenanceMode.Disabled }
    }

    override suspend fun openMaintenance(url: String) {
        mutex.withLock { maintenanceState.value = MaintenanceMode.Enable(url) }
    }
}
