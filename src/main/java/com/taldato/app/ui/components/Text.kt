/*
 * Builds small Compose text pieces for the app's light label colors. IconText lays out an optional
 * left icon, a text and an optional right icon in one vertically centered Row, and both icons
 * share one size and tint. Label1 to Label3 wrap Material Text with fixed sizes of 22, 17 and 15
 * sp.
 */
package com.taldato.app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taldato.app.R
import com.taldato.app.ui.features.theme.LabelColor

/**
 * Icons are resolved from drawable resource ids with ImageVector.vectorResource, so the ids must
 * point to vector drawables.
 */
@Composable
fun IconText(
    modifier: Modifier = Modifier,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    text: String,
    iconSize: Dp = 12.dp,
    fontSize: TextUnit = 12.sp,
    iconColor: Color = LabelColor.Light.secondary,
    textColor: Color = LabelColor.Light.primary
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leftIcon != null) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and only the text is announced.
            Icon(
                imageVector = ImageVector.vectorResource(leftIcon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = iconColor
            )
        }
        // The 8 dp start padding is applied even when leftIcon is null, so text without a left
        // icon still starts 8 dp in from the row's start edge.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
            fontSize = fontSize
            )
        // Padding comes before size in the chain, so the 8 dp gap sits outside the icon's iconSize
        // bounds: with defaults the right icon takes 20 dp of width.
        if (rightIcon != null) {
            Icon(
                imageVector = ImageVector.vectorResource(rightIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(iconSize),
                tint = iconColor
            )
        }
    }
}

/**
 * Text styles by level: Label1 titles a screen, Label2 a section, Label3 is body text.
 */
@Composable
fun Label1(text: String, modifier: Modifier = Modifier, fontWeight: FontWeight = FontWeight.Bold, textAlign: TextAlign? = null) =
    Text(text = text, modifier = modifier, color = LabelColor.Light.primary, fontSize = 22.sp, fontWeight = fontWeight, textAlign = textAlign)

@Composable
fun Label2(text: String, modifier: Modifier = Modifier, fontWeight: FontWeight = FontWeight.Bold, textAlign: TextAlign? = null) =
    Text(text = text, modifier = modifier, color = LabelColor.Light.primary, fontSize = 17.sp, fontWeight = fontWeight, textAlign = textAlign)

/**
 * Unlike Label1 and Label2, this defaults to normal weight and lets callers override the color.
 */
@Composable
fun Label3(text: String, modifier: Modifier = Modifier, fontWeight: FontWeight = FontWeight.Normal, textAlign: TextAlign? = null, color: Color = LabelColor.Light.primary) =
    Text(text = text, modifier = modifier, color = color, fontSize = 15.sp, fontWeight = fontWeight, textAlign = textAlign)

/**
 * Passes both icons so the preview shows the spacing on both sides of the text.
 */
@Preview(showBackground = true)
@Composable
fun PreviewInputText() {
    IconText(
        leftIcon = R.drawable.ic_outline_people,
        rightIcon = R.drawable.ic_outline_calendar,
        text = "テキストテキスト"
    )
}
