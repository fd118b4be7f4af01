/*
 * Stand-in for the Braze SDK (an outside messaging service that isn't reached from here).
 * It only records the calls in memory (the current user id, the logged custom events, whether
 * location was initialised, how often a flush was asked for); nothing is sent over the network.
 * Reason: the real SDK sends this data to Braze's servers.
 */
package com.braze

import android.content.Context
import com.braze.models.outgoing.BrazeProperties

class Braze private constructor() {
    /** One logged custom event: its name and the properties it was logged with. */
    data class CustomEvent(val name: String, val properties: BrazeProperties?)

    var currentUserId: String? = null
        private set

    val loggedEvents: MutableList<CustomEvent> = mutableListOf()

    var isLocationInitialized: Boolean = false
        private set

    var flushRequestCount: Int = 0
        private set

    fun changeUser(userId: String?) {
        currentUserId = userId
    }

    fun logCustomEvent(eventName: String, properties: BrazeProperties? = null) {
        loggedEvents.add(CustomEvent(eventName, properties))
    }

    fun requestLocationInitialization() {
        isLocationInitialized = true
    }

    fun requestImmediateDataFlush() {
        flushRequestCount++
    }

    companion object {
        private val instance = Braze()

        @JvmStatic
        fun getInstance(context: Context): Braze = instance
    }
}
