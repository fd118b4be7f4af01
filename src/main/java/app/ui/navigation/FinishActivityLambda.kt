/*
 * Finishes the given activity when invoked, and does nothing if it is null.
 */
package app.ui.navigation

import android.app.Activity

class FinishActivityLambda(
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
