/*
 * Lists the location situations the top screen can be in. Each pairs a label string with a button
 * label string, so the screen can show both from the state alone. HasLocation carries the same two
 * strings as NotLogin.
 */
package com.taldato.app.ui.features.top

import androidx.annotation.StringRes
import com.taldato.app.R

enum class TopLocationState(@StringRes val labelResId: Int, @StringRes val buttonLabelResId: Int) {
    NotLogin(
        labelResId = R.string.not_login_label,
        buttonLabelResId = R.string.not_login_button_label
    ),
    NotHaveZip(
        labelResId = R.string.not_have_zip_label,
        buttonLabelResId = R.string.not_have_zip_button_label
    ),
    /**
     * Separate entries let the device-wide permission case and the app-level permission case show
     * different texts.
     */
    NoPermissionDeviceLocation(
        labelResId = R.string.no_permission_device_location_label,
        buttonLabelResId = R.string.no_permission_device_location_button_label
    ),
    NoPermissionAppLocation(
        labelResId = R.string.no_permission_app_location_label,
        buttonLabelResId = R.string.no_permission_app_location_button_label
    ),
    HasLocation(
        labelResId = R.string.not_login_label,
        buttonLabelResId = R.string.not_login_button_label
    ),
}
