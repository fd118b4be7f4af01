/*
 * JSON model describing a resource by optional description, owner, name and type strings, each
 * defaulting to null when absent.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ResourceInfo(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "owner")
    val owner: String? = null,
    @Json(name = "resourceName")
    val resourceName: String? = null,
    @Json(name = "resourceType")
    val resourceType: String? = null,
)
