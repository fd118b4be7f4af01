package com.taldato.app.di

import android.webkit.CookieManager
import com.taldato.app.BuildConfig
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.infrastructure.ApiClient
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object Api {
    /**
     * The base URL is the system property taldato.api.baseUrl, else the environment variable
     * TALDATO_API_BASE_URL, else https:// + BuildConfig.TALDATO_API_HOST.
     */
    val client: TaldatoAppServiceApi by lazy {
        TaldatoAppServiceApi(
            System.getProperty(ApiClient.baseUrlKey)
                ?: System.getenv("TALDATO_API_BASE_URL")
                ?: "https://${BuildConfig.TALDATO_API_HOST}",
            OkHttpClient.Builder().cookieJar(WebViewCookieJar).build(),
        )
    }

    /**
     * Keeps the API's cookies (the msid session cookie set at login) in the web view's store, so
     * they are sent with every later call and outlive the process like the web view's own.
     */
    private object WebViewCookieJar : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { CookieManager.getInstance().setCookie(url.toString(), it.toString()) }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            CookieManager.getInstance().getCookie(url.toString())
                ?.split(";")
                ?.mapNotNull { Cookie.parse(url, it.trim()) }
                .orEmpty()
    }
}
