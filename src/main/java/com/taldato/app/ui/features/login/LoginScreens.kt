/*
 * Two stateless Compose login prompts: a full-width block with a caption, a login button and an
 * underlined sign-up link, and a rounded card whose underlined text link starts login. Each
 * forwards taps to the lambdas the caller passes, so what happens after a tap is up to the caller.
 * A preview renders the first with no-op callbacks.
 */
package com.taldato.app.ui.features.login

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.ui.components.Button
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun Login(
    label: String,
    onClickLogin: () -> Unit,
    onClickSignUp: () -> Unit
    ) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = label, color = LabelColor.Light.secondary)
        Button(text = "ログイン", onClick = onClickLogin, modifier = Modifier.padding(vertical = 32.dp))
        // FlowRow moves the sign-up link below the prompt when the two do not fit on one line,
        // instead of squeezing them together.
        FlowRow {
            Text(text = "アカウントをお持ちではありませんか？", modifier = Modifier.padding(end = 8.dp))
            // Only this underlined text is clickable; taps on the prompt beside it do not call
            // onClickSignUp.
            Text(
                text = "登録する",
                color = CorporateColor.light, style = TextStyle(
                    textDecoration = TextDecoration.Underline
                ),
                modifier = Modifier.clickable(onClick = onClickSignUp)
            )
        }
    }

}

@Preview
@Composable
fun PreviewLogin(){
    Login(
        label = "あそびの計画を始められるように、ログインしてください。",
        onClickLogin = {},
         onClickSignUp = {}
    )
}

@Composable
fun ViewedHistoryLogin(
    onClickLogin: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "ログインしてデバイスとアカウント両方の閲覧履歴をチェック",
) {
    // Clip comes before background so the fill takes the rounded corners, and the horizontal
    // padding comes last so it insets the content rather than the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(SystemBackground.Light.secondary)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The column pads only horizontally, so this top padding is what insets the first line
        // from the card edge.
        Text(text = text, color = LabelColor.Light.secondary, fontSize = 17.sp, modifier = Modifier.padding(top = 16.dp))
        // Padding is applied before clickable, so the 16.dp margins above and below the link are
        // not part of its tap area.
        Text(text = "ログインする", color = CorporateColor.light, modifier = Modifier
            .padding(top = 16.dp, bottom = 16.dp)
            .clickable(onClick = onClickLogin), fontSize = 13.sp, style = TextStyle(textDecoration = TextDecoration.Underline)
        )
    }
}
