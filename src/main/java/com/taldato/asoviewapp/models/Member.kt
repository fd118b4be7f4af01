package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Point totals and unreadMessageCount are held as strings and must be parsed before arithmetic;
 * only expirationDate, persona and city may be absent.
 */
data class Member(
    @Json(name = "name")
    val name: String,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "profileImage")
    val profileImage: String,
    @Json(name = "totalPoint")
    val totalPoint: String,
    @Json(name = "futurePoint")
    val futurePoint: String,
    @Json(name = "expirationPoint")
    val expirationPoint: String,
    @Json(name = "unreadMessageCount")
    val unreadMessageCount: String,
    @Json(name = "registrationDate")
    val registrationDate: String,
    @Json(name = "expirationDate")
    val expirationDate: String? = null,
    @Json(name = "persona")
    val persona: Int? = null,
    @Json(name = "city")
    val city: String? = null
)
