/*
 * Draws rounded badges in Compose. Badge fills the available width with a circle-clipped colored
 * background and centers its text, while LabelItem only fixes Badge's colors to the brown palette.
 * The badgeLayout modifier sizes content itself instead: it widens the content by half its height
 * and never makes it narrower than tall. A background placed before it in the modifier chain
 * therefore covers the widened area. The preview functions render these with sample text.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max

import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.CustomColor

/**
 * バッジコンポーネントです。
 *
 * @param text 表示文字
 * @param textColor テキストカラー
 * @param backgroundColor 背景色カラー
 * @param fontSize フォントサイズ
 */
@Composable
fun Badge(
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // Clipping a full-width box to CircleShape rounds its ends fully, so the badge becomes a pill
    // whose height comes from the text plus its 5.dp vertical padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
            text = text,
            color = textColor,
            fontSize = fontSize
        )
    }
}

@Composable
fun LabelItem(text: String) {
    Badge(
        text = text,
        textColor = CustomColor.Light.Brown.secondary,
        backgroundColor = CustomColor.Light.Brown.teriary,
    )
}

/**
 * Measures the content with the incoming constraints unchanged, then reports a wider size around
 * it.
 */
fun Modifier.badgeLayout() =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)

        // Horizontal padding of half the height, at least as wide as tall
        val minPadding = placeable.height / 2

        // For example, text 20 wide and 30 tall gives padding 15 and width max(35, 30) = 35, while
        // text 10 wide gives max(25, 30) = 30, a square.
        val width = max(placeable.width + minPadding, placeable.height)

        // Center the content horizontally
        layout(width, placeable.height) {
            // Integer division puts any odd leftover pixel on the right: (35 - 20) / 2 = 7 leaves
            // 8 on the right.
            val x = (width - placeable.width) / 2
            placeable.place(x, 0)
        }
    }

@Composable
fun PreviewModifierBadge() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The background comes before badgeLayout in the chain, so it is drawn at the widened
        // size, and the three text lengths show how the width grows with the digit count.
        Text(
            modifier = Modifier
                .background(CorporateColor.light, CircleShape)
                .badgeLayout(),
            text = "1",
            color = Color.White
        )
        Text(
            modifier = Modifier
                .background(CorporateColor.light, CircleShape)
                .badgeLayout(),
            text = "12",
            color = Color.White
        )
        Text(
            modifier = Modifier
                .background(CorporateColor.light, CircleShape)
                .badgeLayout(),
            text = "123",
            color = Color.White
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
fun PreviewBadge() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Badge(
            text = "ラベル ラベル ラベル",
            backgroundColor = Color.Red,
            fontSize = 13.sp
        )
    }
}

@Composable
@Preview
fun PreviewLabelItem() {
    LabelItem(
        text = "今週xxx枚売れています",
    )
}
