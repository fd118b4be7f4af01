/*
 * A click handler object that first runs the given callback, then opens the system application
 * details settings screen for the package named in the URI, where app permissions can be changed.
 */
package com.taldato.app.ui.features.location

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

class OpenAppSettingsAction(
    private val onSettingsClick: () -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onSettingsClick()
        val intent =
            Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", "com.taldato.app", null),
            )
        ContextCompat.startActivity(context, intent, null)
    }
}
