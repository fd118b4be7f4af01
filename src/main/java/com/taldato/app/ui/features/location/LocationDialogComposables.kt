/*
 * Two reusable composable text lambdas for the location snackbar: the settings button label in the
 * primary button text color, and the disabled-location message in the primary content color.
 */
package com.taldato.app.ui.features.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.taldato.app.R

import theme.ButtonTextColor
import theme.ContentColor

object LocationDialogComposables {
    /**
     * Declared as a RowScope extension so it fits TextButton's content slot directly.
     */
    val settingButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.setting_button),
            color = ButtonTextColor.primary,
        )
    }

    val disableLocationLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.app_location_permission_disable),
            color = ContentColor.primary,
        )
    }
}
