package com.taldato.app.data.source

/**
 * An API call answered with an error status; statusCode is its HTTP status, -1 when unknown.
 */
class ResponseStatusException(
    message: String?,
    cause: Throwable?,
    val statusCode: Int = -1,
) : Exception(message, cause)
