/*
 * Holds the staging switch for a config screen. The flag starts false and is replaced in init by
 * the boolean stored under "staging4" in the app's shared preferences.
 */
package com.taldato.app.ui.features.staging_config

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.staging.StagingConfigScreenUiState as StagingConfigUiState
import kotlinx.coroutines.flow.MutableStateFlow

class StagingConfigViewModel(
    private val application: Application
) : ViewModel() {

    private val stagingState = MutableStateFlow<StagingConfigUiState>(
        value = StagingConfigUiState(
            isStaging4 = false
        )
    )

    init {
        // Opens the file named after the package plus "_preferences". A missing key reads as
        // false.
        val isStaging = application.getSharedPreferences(
            "${application.packageName}_preferences",
            Context.MODE_PRIVATE
        ).getBoolean("staging4", false)

        stagingState.value = StagingConfigUiState(isStaging4 = isStaging)
    }
}
