/*
 * Stand-in for the Adjust attribution SDK (adjust-android), which is not on this build's class
 * path and whose service can't be reached here. Only the member the app calls: getAdid(), the
 * device's Adjust id, made once per process as an install would get one.
 */
package com.adjust.sdk

import java.util.UUID

object Adjust {
    private val adid = UUID.randomUUID().toString().replace("-", "")

    @JvmStatic
    fun getAdid(): String = adid
}
