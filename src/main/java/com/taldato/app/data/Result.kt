package com.taldato.app.data

/**
 * The outcome of an asynchronous call: its data, or the exception that ended it.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}

/**
 * The data of a Success, else fallback.
 */
fun <T> Result<T>.successOr(fallback: T): T = if (this is Result.Success) data else fallback
