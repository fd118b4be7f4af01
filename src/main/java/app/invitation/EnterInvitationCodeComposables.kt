/*
 * Shared composable slots for the invitation-code screen: a close-button label, a title and a back
 * icon. They are created once as object properties, so every caller reuses the same lambda
 * instances.
 */
package app.invitation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import theme.AppColors

internal object EnterInvitationCodeComposables {
    /**
     * The RowScope receiver matches the content slot of Material buttons, so this can be passed
     * directly as a button's content.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "閉じる",
            color = AppColors.buttonText,
            fontSize = 15.sp,
        )
    }
    val titleContent: @Composable () -> Unit = {
        Text("招待コード入力")
    }
    val backIconContent: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back")
    }
}
