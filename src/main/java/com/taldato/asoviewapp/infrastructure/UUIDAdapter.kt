/*
 * Moshi adapter that turns JSON strings into java.util.UUID values and back; UUID.fromString
 * throws on malformed strings.
 */
package com.taldato.asoviewapp.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID = UUID.fromString(s)

    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()
}
