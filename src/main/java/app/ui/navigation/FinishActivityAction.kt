/*
 * Callback that finishes the given Activity, doing nothing when it is null.
 */
package app.ui.navigation

import android.app.Activity

class FinishActivityAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
