/*
 * Ends a lifecycle observer registration when a DisposableEffect is disposed, by removing the
 * given observer from the owner's lifecycle.
 */
package com.taldato.app.ui.features.location

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LocationObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
