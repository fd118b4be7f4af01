package com.taldato.asoviewapp.infrastructure

/**
 * Thrown for a 4xx answer; response holds the ClientError with its body.
 */
open class ClientException(message: String? = null, val statusCode: Int = -1, val response: ApiResponse<*>? = null) :
    RuntimeException(message)

/**
 * Thrown for a 5xx answer; response holds the ServerError with its body.
 */
open class ServerException(message: String? = null, val statusCode: Int = -1, val response: ApiResponse<*>? = null) :
    RuntimeException(message)
