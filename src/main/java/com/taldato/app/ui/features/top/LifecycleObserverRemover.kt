/*
 * Serves as a DisposableEffect's dispose result. When the effect leaves composition, it removes
 * the given observer from the given lifecycle.
 */
package com.taldato.app.ui.features.top

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverRemover(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
