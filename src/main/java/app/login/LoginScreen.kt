/*
 * Two stateless Compose pieces for sign-in prompts. showAuthButtons stacks a caption, an outlined
 * login button and a prompt line with a tappable sign-up link. loginButton draws a rounded, tinted
 * card with a caption above an underlined login link. Both only pass taps to the lambdas they are
 * given, so the caller decides what login and sign-up do.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.OutlinedTextButtonWithColors
import app.theme.BackgroundColor
import app.theme.LinkColor
import app.theme.TextColor
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun showAuthButtons(
    label: String,
    onClickLogin: () -> Unit,
    onClickSignUp: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = label, color = TextColor.primary)
        // The shared button is given throttleMillis = 3000L; how taps inside that window are
        // handled is decided by that component.
        OutlinedTextButtonWithColors(
            text = "ログイン",
            onClick = onClickLogin,
            modifier = Modifier.padding(vertical = 32.dp),
            throttleMillis = 3000L
        )
        // FlowRow moves the link onto a new line when the prompt and the link together are wider
        // than the row.
        FlowRow {
            Text(
                text = "アカウントをお持ちではありませんか？",
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = "登録する",
                modifier = Modifier.clickable { onClickSignUp() },
                color = LinkColor.primary,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
    }
}

@Composable
fun loginButton(
    label: String,
    onClickLogin: () -> Unit,
    modifier: Modifier = Modifier
){
    // clip comes before background so the fill takes the rounded shape with 10 percent corners.
    // padding comes last so it insets the content inside the fill. Vertical padding is zero
    // because each Text adds its own.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10))
            .background(BackgroundColor.primary)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(top = 16.dp),
            color = TextColor.primary,
            fontSize = 17.sp
        )
        // clickable comes after padding, so only the text itself responds to taps and the 16 dp
        // above and below it do not.
        Text(
            text = "ログインする",
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .clickable { onClickLogin() },
            color = LinkColor.primary,
            fontSize = 13.sp,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
    }
}
