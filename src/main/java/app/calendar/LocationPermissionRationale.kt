/*
 * Shows a fixed-width panel asking the user to allow location access: a fixed intro text, two step
 * lines taken from the resource ids passed to the constructor, and a button that runs the settings
 * callback. The class is itself a composable function value, so callers hold an instance and
 * invoke it during composition, where each string is resolved.
 */
package app.calendar

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.taldato.app.R
import kotlin.Function2
import kotlin.Unit

/**
 * 位置情報権限の設定案内を表示する
 */
class LocationPermissionRationale(
    @field:StringRes private val message: Int,
    // Compose change flags of the enclosing call
    @field:StringRes private val settingsGuideMessage: Int,
    private val onSettingsClick: () -> Unit
) : @Composable () -> Unit {

    @Suppress("LongMethod")
    @Composable
    override fun invoke() {
        // Padding comes before width, so the content is 300dp wide with 16dp of space on every
        // side.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .width(300.dp)
        ) {
            // The intro text always uses the same resource; the message parameter only feeds the
            // first step below.
            Text(
                text = stringResource(R.string.location_permission_message),
                color = AppColors.gray_1,
                fontSize = 13.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            PermissionStep(stringResource(message))

            Spacer(modifier = Modifier.height(8.dp))

            PermissionStep(stringResource(settingsGuideMessage))

            Spacer(modifier = Modifier.height(16.dp))

            // The panel holds no state, so a tap only calls onSettingsClick.
            ConfirmButton(
                text = stringResource(R.string.setting_button),
                onConfirm = onSettingsClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}
