/*
 * Holds the Moshi that ApiClient encodes and decodes with; built lazily, it includes adapters
 * added to moshiBuilder beforehand.
 */
package com.taldato.asoviewapp.infrastructure

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(UUIDAdapter())
        .addLast(KotlinJsonAdapterFactory())

    @JvmStatic
    val moshi: Moshi by lazy {
        moshiBuilder.build()
    }
}
