/*
 * Holds one shared composable slot that draws a 12 dp left-chevron icon tinted with the strong
 * neutral color.
 */
package app.calendar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.taldato.app.R
import theme.NeutralColors

/** Shared back icon content slot. */
object SearchBoxSingletons {
    /**
     * Created once with the object, so every caller reuses the same lambda instance.
     */
    val backIconSlot: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_outline_chevron_left_normal),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = NeutralColors.strong,
        )
    }
}
