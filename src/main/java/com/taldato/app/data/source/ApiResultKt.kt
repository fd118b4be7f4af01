/*
 * Converts a Result into an ApiResult by inspecting the failure's exception. Successes pass
 * through unchanged. Client and server exceptions become ClientError or ServerError, with the
 * response body parsed into a Status when one exists. For a 503 whose first structured detail is
 * typed as ErrorInfo, the raw body is parsed a second time to read the reason and metadata. A
 * SERVICE_MAINTENANCE reason with a maintenance link then yields ServerMaintenance.
 */
package com.taldato.app.data.source

import com.taldato.app.data.Result
import com.taldato.asoviewapp.infrastructure.ClientError
import com.taldato.asoviewapp.infrastructure.ClientException
import com.taldato.asoviewapp.infrastructure.ServerError
import com.taldato.asoviewapp.infrastructure.ServerException
import com.taldato.asoviewapp.models.ErrorInfo
import com.taldato.asoviewapp.models.Status
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

val <T> Result<T>.apiResult: ApiResult<T>
    get() {
        // A new Moshi instance is built on every read of this property, with the reflection-based
        // Kotlin adapter added last.
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        return when (this) {
            is Result.Success -> ApiResult.Success(this)
            is Result.Error -> {
                // Classification is first by exception type, then by whether the response is the
                // matching error type; anything unmatched ends up as ServerError.
                when (val e = this.exception) {
                    is ClientException -> {
                        if (e.response is ClientError) {
                            // The body is converted to a string and parsed as Status; a null body
                            // leaves status null.
                            val status = e.response.body?.let {
                                moshi.adapter(Status::class.java)
                                        .fromJson(it.toString())
                            }
                            ApiResult.ClientError(this, status)
                        } else
                            ApiResult.ClientError(this)
                    }
                    is ServerException -> {
                        if (e.response is ServerError) {
                            val status = e.response.body?.let {
                                moshi.adapter(Status::class.java)
                                        .fromJson(it.toString())
                            }
                            // Only a 503 is checked for maintenance; any other server status, such
                            // as 500 with a body, returns ServerError with the parsed status.
                            if (e.statusCode == 503) {
                                // 503の場合に構造化されているかを構造化エラーの最初の一つがError Detailsか否かで暫定的に判断する。
                                // 構造化はされていても、この構造で存在するとは限らないため、例外が発生した場合は例外をキャッチしてServerErrorで返す。
                                // statusやdetailsが無い場合、またreasonがメンテナンス以外の場合はstatus無しのServerErrorで返す。
                                status?.details?.let { details ->
                                    try {
                                        if (details.isNotEmpty() && details[0].atType == "type.googleapis.com/google.rpc.ErrorInfo") {
                                            // The raw body is re-read as an untyped map, the first
                                            // element of its details list is taken, and that
                                            // element is serialized back to JSON so it can be read
                                            // as ErrorInfo.
                                            val errorInfo = moshi.adapter(Map::class.java).fromJson(e.response.body.toString())
                                                    ?.get("details")
                                                    ?.let {
                                                        // An empty list here throws, and the catch below
                                                        // turns that into ServerError with status.
                                                        if (it is List<*>) it[0] else null
                                                    }
                                                    ?.run {
                                                        if (this is Map<*, *>) {
                                                            val mapJson = moshi.adapter(Map::class.java).toJson(this)
                                                            moshi.adapter(ErrorInfo::class.java).fromJson(mapJson)
                                                        } else null
                                                    }
                                            // A matching reason without a maintenance metadata
                                            // entry still gives ServerError with status.
                                            if (errorInfo?.reason == "SERVICE_MAINTENANCE") {
                                                errorInfo.metadata?.get("maintenance")?.let { url ->
                                                    ApiResult.ServerMaintenance<T>(this, url)
                                                } ?: ApiResult.ServerError<T>(this, status)
                                            } else {
                                                // A null result from the let block falls through to
                                                // the elvis after it, giving ServerError without
                                                // status.
                                                null
                                            }
                                        } else {
                                            ApiResult.ServerError<T>(this, status)
                                        }
                                    } catch (e: Exception) {
                                        ApiResult.ServerError<T>(this, status)
                                    }
                                } ?: ApiResult.ServerError(this)
                            } else
                                ApiResult.ServerError(this, status)
                        } else
                            ApiResult.ServerError(this)
                    }
                    else -> {
                        // Exceptions that are neither ClientException nor ServerException are
                        // reported as ServerError without status.
                        ApiResult.ServerError(this)
                    }
                }
            }
        }
    }
