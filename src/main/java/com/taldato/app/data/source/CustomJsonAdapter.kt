package com.taldato.app.data.source

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime

/**
 * Moshi adapters for types Moshi can't read by reflection.
 */
object CustomJsonAdapter {
    /**
     * LocalDateTime as its ISO-8601 text, e.g. "2024-05-01T10:15:30".
     */
    object LocalDateTimeAdapter {
        @ToJson
        fun toJson(value: LocalDateTime): String = value.toString()

        @FromJson
        fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value)
    }
}
