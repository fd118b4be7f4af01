package com.taldato.asoviewapp.infrastructure

import db.d0_2
import db.o_2
import java.util.UUID

class UUIDAdapter {
    /**
     * Throws IllegalArgumentException when the string is not a valid UUID.
     */
    @o_2
    fun fromJson(s: String): UUID = UUID.fromString(s)

    @d0_2
    fun toJson(uuid: UUID): String = uuid.toString()
}
