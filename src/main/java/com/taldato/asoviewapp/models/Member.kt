/*
 * Moshi-mapped member profile holding the name, nickname, image, point balances, unread message
 * count and registration date, each of them a string, plus an optional expiration date, persona
 * and city.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonField

/**
 * The first eight fields are non-null with no default, so every constructor call must supply them,
 * while the last three default to null.
 */
data class Member(
    @JsonField(name = "name")
    val name: String,
    @JsonField(name = "nickname")
    val nickname: String,
    @JsonField(name = "profileImage")
    val profileImage: String,
    @JsonField(name = "totalPoint")
    val totalPoint: String,
    @JsonField(name = "futurePoint")
    val futurePoint: String,
    @JsonField(name = "expirationPoint")
    val expirationPoint: String,
    @JsonField(name = "unreadMessageCount")
    val unreadMessageCount: String,
    @JsonField(name = "registrationDate")
    val registrationDate: String,
    @JsonField(name = "expirationDate")
    val expirationDate: String? = null,
    @JsonField(name = "persona")
    val persona: Int? = null,
    @JsonField(name = "city")
    val city: String? = null
)
