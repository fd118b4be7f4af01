package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * All four fields default to null, so ResourceInfo() with no arguments is valid.
 */
data class ResourceInfo(
    @p_2(name = "description")
    val description: String? = null,
    @p_2(name = "owner")
    val owner: String? = null,
    @p_2(name = "resourceName")
    val resourceName: String? = null,
    @p_2(name = "resourceType")
    val resourceType: String? = null,
)
