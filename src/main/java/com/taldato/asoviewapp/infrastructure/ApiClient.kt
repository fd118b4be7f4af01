package com.taldato.asoviewapp.infrastructure

import java.lang.reflect.Type
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

open class ApiClient(val baseUrl: String, val client: OkHttpClient = defaultClient) {
    companion object {
        /**
         * System property that names the base URL, e.g. http://127.0.0.1:8089.
         */
        const val baseUrlKey = "taldato.api.baseUrl"
        const val JsonMediaType = "application/json"

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()

        val defaultClient: OkHttpClient by lazy {
            builder.build()
        }
    }

    /**
     * A list becomes its elements joined by commas; null becomes the empty string.
     */
    fun parameterToString(value: Any?): String = when (value) {
        null -> ""
        is Iterable<*> -> value.joinToString(",") { parameterToString(it) }
        else -> value.toString()
    }

    protected fun encodeURIComponent(uriComponent: String): String =
        HttpUrl.Builder().scheme("http").host("localhost").addPathSegment(uriComponent).build().encodedPathSegments[0]

    /**
     * Sends one JSON call and decodes the answer as type (Unit for an empty answer).
     * Null query values are left out and a list goes out as one parameter per element.
     * 4xx throws ClientException and 5xx ServerException, each with the raw body text; a refused
     * connection is thrown as UnknownHostException, the host being unreachable.
     */
    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T> call(
        type: Type,
        method: String,
        path: String,
        query: List<Pair<String, Any?>> = emptyList(),
        body: Any? = null,
    ): T = withContext(Dispatchers.IO) {
        val url = baseUrl.toHttpUrl().newBuilder().addEncodedPathSegments(path.trimStart('/')).apply {
            query.forEach { (name, value) ->
                when (value) {
                    null -> Unit
                    is Iterable<*> -> value.forEach { addQueryParameter(name, parameterToString(it)) }
                    else -> addQueryParameter(name, parameterToString(value))
                }
            }
        }.build()
        val requestBody = when {
            body != null -> Serializer.moshi.adapter<Any>(body.javaClass).toJson(body).toRequestBody(JsonMediaType.toMediaType())
            method == "POST" || method == "PUT" -> ByteArray(0).toRequestBody()
            else -> null
        }
        val request = Request.Builder().url(url).method(method, requestBody).header("Accept", JsonMediaType).build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: ConnectException) {
            throw UnknownHostException("${url.host} is unreachable: ${e.message}").apply { initCause(e) }
        }
        response.use {
            val text = it.body?.string()
            val headers = it.headers.toMultimap()
            when {
                it.isSuccessful -> (
                    if (type == Unit::class.java) Unit
                    else Serializer.moshi.adapter<Any>(type).fromJson(text.orEmpty())
                        ?: throw IllegalStateException("$method $path answered null")
                    ) as T
                it.code in 400..499 -> throw ClientException(
                    "Client error : ${it.code} ${it.message}", it.code, ClientError<T>(it.message, text, it.code, headers)
                )
                it.code in 500..599 -> throw ServerException(
                    "Server error : ${it.code} ${it.message}", it.code, ServerError<T>(it.message, text, it.code, headers)
                )
                else -> throw UnsupportedOperationException("Client does not support ${it.code} responses.")
            }
        }
    }
}
