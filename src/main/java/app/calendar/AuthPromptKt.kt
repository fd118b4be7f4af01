/*
 * Shows a centred prompt asking the user to log in or sign up, and sends taps to the two callbacks
 * the caller supplies. Login is an outlined button with a 3000 ms throttle value; sign-up is bold,
 * link-coloured text.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun LoginSignUpButtons(
    onClickLogin: () -> Unit,
    onClickSignUp: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "ログイン、または新規登録をお願いします",
            modifier = Modifier.padding(vertical = 24.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // Hands the login callback over together with a 3000 ms throttle interval.
        OutlinedTextButtonWithColors(
            "ログイン",
            modifier = Modifier.padding(vertical = 13.dp),
            onClick = onClickLogin,
            throttleMillis = 3000L
        )
        // Because clickable comes after padding in the chain, only the text itself takes taps, not
        // the 27 dp and 40 dp margins.
        Text(
            "新規登録",
            modifier = Modifier.padding(top = 27.dp, bottom = 40.dp).clickable(onClick = onClickSignUp),
            color = AppColors.Link,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
