package com.taldato.asoviewapp.infrastructure

/**
 * A failed response. body is the raw response text (a JSON Status), or null when there was none.
 */
abstract class ApiResponse<T> {
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}

class ClientError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf(),
) : ApiResponse<T>()

class ServerError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf(),
) : ApiResponse<T>()
