package com.taldato.app.ui.components

class Debounce(
    coolTimeMs: Long = 1000L
) {
    private val coolTimeMs: Long
    private var lastEventTimeMs: Long

    init {
        this.coolTimeMs = coolTimeMs
        lastEventTimeMs = 0
    }

    private val now: Long
        get() = System.currentTimeMillis()

    // Returns true when more than coolTimeMs has passed since the previous call.
    operator fun invoke(): Boolean {
        // Resets the timestamp even when rejecting, so repeated calls within coolTimeMs keep
        // extending the block.
        return (now - lastEventTimeMs > coolTimeMs).also {
            lastEventTimeMs = now
        }
    }
}
