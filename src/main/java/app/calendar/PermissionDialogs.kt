/*
 * Builds permission dialogs for two cases, app location and device location. Each wrapper passes
 * its own pair of step string resources and its callbacks to PermissionDialog. PermissionDialog
 * draws a rounded surface inside a Compose Dialog and fills it with LocationPermissionRationale
 * built from those resources. Dismissal goes to onDismissRequest. onConfirm is handed only to the
 * rationale content. PermissionStep draws one check-marked line of text, for showing a single
 * instruction step.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme.BackgroundColors
import app.theme.TextColors
import com.taldato.app.R

@Composable
fun LocationPermissionDialog(
	onDismissRequest: () -> Unit,
	onConfirm: () -> Unit,
	modifier: Modifier = Modifier
) {
	PermissionDialog(
		messageResId = R.string.app_location_permission_step_1,
		settingsMessageResId = R.string.app_location_permission_step_2,
		onDismissRequest = onDismissRequest,
		onConfirm = onConfirm,
		modifier = modifier
	)
}

@Composable
fun DevicePermissionDialog(
	onDismissRequest: () -> Unit,
	onConfirm: () -> Unit,
	modifier: Modifier = Modifier
) {
	PermissionDialog(
		messageResId = R.string.device_location_permission_step_1,
		settingsMessageResId = R.string.device_location_permission_step_2,
		onDismissRequest = onDismissRequest,
		onConfirm = onConfirm,
		modifier = modifier
	)
}

@Composable
fun PermissionDialog(
	messageResId: Int,
	settingsMessageResId: Int,
	onDismissRequest: () -> Unit,
	onConfirm: () -> Unit,
	modifier: Modifier = Modifier
) {
	// Back presses and taps outside the dialog call onDismissRequest under Dialog's default
	// properties.
	Dialog(onDismissRequest = onDismissRequest) {
		Surface(
			modifier = Modifier.background(Color.Transparent, RectangleShape),
			shape = RoundedCornerShape(8.dp),
			color = BackgroundColors.Surface
		) {
			// LocationPermissionRationale returns a function, and the trailing () calls it at once
			// so that its content is emitted inside the Surface.
			LocationPermissionRationale(
				messageResId,
				settingsMessageResId,
				onConfirm
			)()
		}
	}
}

@Composable
fun PermissionStep(
	stepText: String,
	modifier: Modifier = Modifier
) {
	Row {
		// With a null contentDescription, the check mark is treated as decorative by accessibility
		// services.
		Image(painter = painterResource(id = com.taldato.app.R.drawable.check_mark), contentDescription = null)
		Spacer(modifier = Modifier.width(8.dp))
		// The step text is shown at 12sp in the primary text colour, beside the check mark and
		// after an 8dp gap.
		Text(text = stepText, color = TextColors.Primary, fontSize = 12.sp)
	}
}
