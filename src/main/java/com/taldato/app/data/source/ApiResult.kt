/*
 * Wraps a Result together with the API context needed to choose how an error is handled. A success
 * keeps the Result.Success. Client and server errors carry the Result.Error plus an optional
 * parsed Status. A maintenance case carries a URL. The extension properties unwrap the inner data
 * or exception so callers need not reach into the result.
 */
package com.taldato.app.data.source

import com.taldato.app.data.Result
import com.taldato.asoviewapp.models.Status

/**
 * [Result]は非同期処理の中身をラップする箱でしかない。
 * [Result]はエラーの場合、その内容毎のハンドリングは状態を持たないため、APIからのエラーハンドリングと関係がない。
 * [ApiResult]は主に[Result]に対してAPIでのエラーハンドリングを判断に必要な情報を付加して保持する際に用いる。
 * これにより、APIからのエラーの場合に加え、非同期処理の失敗の場合においてのエラーハンドリングを型で共通化できる。
 */
sealed class ApiResult<R> {
    data class Success<T>(val result: Result.Success<T>) : ApiResult<T>()
    data class ClientError<T>(val result: Result.Error, val status: Status? = null) : ApiResult<T>()
    data class ServerError<T>(val result: Result.Error, val status: Status? = null) : ApiResult<T>()
    /**
     * The url is taken from the maintenance entry of the ErrorInfo metadata when a 503 response
     * reports maintenance.
     */
    data class ServerMaintenance<T>(val result: Result.Error, val url: String) : ApiResult<T>()
}

val <T> ApiResult.Success<out T>.data: T
    get() = result.data
val <T> ApiResult.ClientError<out T>.exception: Exception
    get() = result.exception
val <T> ApiResult.ServerError<out T>.exception: Exception
    get() = result.exception
val <T> ApiResult.ServerMaintenance<out T>.exception: Exception
    get() = result.exception
