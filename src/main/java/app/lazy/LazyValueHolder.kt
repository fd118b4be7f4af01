/*
 * Exposes a static composition local of any type whose value is null where no provider supplies
 * one.
 */
package app.lazy

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal object LazyValueHolder {

    val value: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }

}
