/*
 * Creates a new state holder that starts collapsed (false); each call returns a separate,
 * independent instance.
 */
package com.taldato.app.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchBoxExpandedInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
