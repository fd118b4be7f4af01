/*
 * Passes the Adjust SDK's current ADID to a callback on each invocation.
 */
package app.staging

import com.adjust.sdk.Adjust

internal class AdidLoader(private val onResult: (String) -> Unit) : () -> Unit {
    override operator fun invoke() {
        onResult(Adjust.getAdid())
    }
}
