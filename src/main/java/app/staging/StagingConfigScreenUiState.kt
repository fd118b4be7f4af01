/*
 * Holds the staging switch state; a default instance has isStaging4 false, so the switch starts
 * unchecked.
 */
package app.staging

internal data class StagingConfigScreenUiState(
    val isStaging4: Boolean = false,
)
