package com.taldato.app.ui.features.wishlist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits the given milliseconds, then sets the flag true; if cancelled first, the flag stays
 * unchanged.
 */
private suspend fun showAfterDelay(
    delayMills: Long,
    isShow: MutableState<Boolean>,
) {
    delay(delayMills)
    isShow.value = true
}
