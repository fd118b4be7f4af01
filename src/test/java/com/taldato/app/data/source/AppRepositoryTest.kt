/*
 * Calls the API client through DefaultAppRepository against the test backend, against a one-off
 * local HTTP server, or with no server listening, and checks how each failure is sorted. api wraps
 * failures as ApiResult variants inside a Result, while filterStatus throws them from its flow.
 * The maintenance mode and app status flows change as a side effect of either path. Each test
 * starts the backend it needs, and the After step stops it, so every test begins on a fresh
 * server.
 */
package com.taldato.app.data.source

import android.content.Context
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.taldato.app.Backend
import com.taldato.app.BuildConfig
import com.taldato.app.data.Result
import com.taldato.app.di.Api
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.MaintenanceMode
import com.taldato.app.ui.features.mypage.storeLogin
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.infrastructure.ClientException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.UnknownHostException

/** The error paths every screen's data rests on: the client's exceptions as AppRepository sorts them. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own repository.
     */
    private val repository = DefaultAppRepository(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = Backend.stop()

    @Test
    fun clientErrorCarriesTheStatusBody() = runBlocking {
        Backend.start()
        // ApiClient drops null query values, so the parameter is not sent at all; the backend
        // answers 400 with a Status body.
        val result = repository.api { Api.client.taldatoAppServiceListSpots(destination = null) }
        val apiResult = result.apiResult as ApiResult.ClientError
        assertEquals(400, (apiResult.exception as ClientException).statusCode)
        // status is the decoded Status body; 3 is INVALID_ARGUMENT in google.rpc.Code.
        assertEquals(3, apiResult.status?.code)
        // filterStatus throws instead of wrapping: the first collection fails with a
        // ResponseStatusException that carries the same 400.
        val thrown = runCatching { repository.filterStatus { Api.client.taldatoAppServiceListSpots() }.first() }
        assertEquals(400, (thrown.exceptionOrNull() as ResponseStatusException).statusCode)
    }

    @Test
    fun maintenanceSwitchesTheAppToItsPage() = runBlocking {
        // With this option every answer signals maintenance with this page URL, which the
        // repository turns into MaintenanceMode.Enable.
        Backend.start("--maintenance", "https://www.leisure.example/maintenance/")
        val result = repository.api { Api.client.taldatoAppServiceListAnnouncements() }
        assertTrue(result.apiResult is ApiResult.ServerMaintenance)
        assertEquals(MaintenanceMode.Enable("https://www.leisure.example/maintenance/"), repository.observeMaintenanceMode().first())
        // disableMaintenance lasts only until the next call meets maintenance: filterStatus sets
        // Enable again even though its own call fails.
        repository.disableMaintenance()
        runCatching { repository.filterStatus { Api.client.taldatoAppServiceGetCampaign() }.first() }
        assertEquals(MaintenanceMode.Enable("https://www.leisure.example/maintenance/"), repository.observeMaintenanceMode().first())
    }

    @Test
    fun serverErrorWithoutMaintenanceKeepsTheApp() = runBlocking {
        // A JDK HttpServer on a free port answers every path with 500 and a Status body of code 13
        // (INTERNAL in google.rpc.Code).
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = """{"code":13,"message":"internal","details":[]}""".toByteArray()
                exchange.sendResponseHeaders(500, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // A client of its own points at this server, leaving Api.client and its base URL as
            // they are.
            val api = TaldatoAppServiceApi("http://127.0.0.1:${server.address.port}", OkHttpClient())
            val apiResult = repository.api { api.taldatoAppServiceListAnnouncements() }.apiResult
            assertEquals(13, (apiResult as ApiResult.ServerError).status?.code)
            // A plain 500 without maintenance leaves maintenance off.
            assertEquals(MaintenanceMode.Disable, repository.observeMaintenanceMode().first())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anUnreachableBackendMakesTheAppOffline() = runBlocking {
        // Starting and then stopping leaves the base URL set to a closed port, so the connection
        // is refused and ApiClient rethrows that as UnknownHostException.
        Backend.start()
        Backend.stop()
        val thrown = runCatching { repository.filterStatus { Api.client.taldatoAppServiceListAnnouncements() }.first() }
        assertTrue(thrown.exceptionOrNull() is UnknownHostException)
        assertEquals(AppStatus.Offline, repository.observeAppStatus().first())
        // Once the app is offline, api still reports a failure as Result.Error rather than
        // throwing.
        assertTrue(repository.api { Api.client.taldatoAppServiceGetCampaign() } is Result.Error)
    }

    @Test
    fun aStoppedCallIsNoErrorAndAStoppedWebLoginCheckKeepsTheMember() = runBlocking {
        Backend.start()
        var result: Result<Unit>? = null
        // UNDISPATCHED runs the block at once up to awaitCancellation, so cancel stops the call
        // mid-way; result stays null because the cancellation passes through api instead of
        // becoming a Result.
        val call = launch(start = CoroutineStart.UNDISPATCHED) { result = repository.api { awaitCancellation() } }
        call.cancel()
        call.join()
        assertNull(result)
        // As when the web view's view model is cleared (back at once) while its session check is under way.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The stored session's taldatoId goes into the web domain's cookie, so the web view login
        // check sees the same member.
        val session = storeLogin(context)
        CookieManager.getInstance().setCookie("https://${BuildConfig.TALDATO_COM_HOST}", "asoviewid=${session.taldatoId}")
        val members = DefaultMemberRepository(Api.client, repository, context, DefaultViewedHistoryRepository(Api.client, repository, context))
            .apply { initLoginStatus() }
        // The check starts at once and is cancelled mid-way; the member must still count as logged
        // in, both in the repository's flow and in Auth's stored state.
        val check = launch(start = CoroutineStart.UNDISPATCHED) { members.checkWebViewLoginStatusSync() }
        check.cancel()
        check.join()
        assertEquals(LoginStatus.Login, members.observeLoginStatus().first())
        assertTrue(Auth(context).loginState.isLogin)
    }
}
