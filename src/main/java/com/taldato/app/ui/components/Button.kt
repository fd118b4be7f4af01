/*
 * Compose buttons for the app's screens, each drawn with Material's OutlinedButton or
 * IconToggleButton and passing the caller's click callback straight through. Colors come from the
 * shared theme objects. BlackButton and GoogleMapButton only call the other composables here with
 * fixed arguments. FavoriteButton keeps its own checked state and reports each change upward, and
 * rememberExecutable holds one Debounce per call site.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.CustomColor
import com.taldato.app.ui.features.theme.LabelColor

@Composable
fun CircleButton(text: String, iconImage: ImageVector? = null, onClick: () -> Unit) {
    // The 6dp elevation gives this button a shadow; the other buttons here keep the default
    // elevation.
    val elevation = ButtonDefaults.elevation(6.dp)
    // buttonColors gives the outlined button a filled gray background instead of the outlined
    // style's default, and the text and icon are set to white on top of it.
    val colors = ButtonDefaults.buttonColors(backgroundColor = CustomColor.Light.Gray.primary)

    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .padding(
                horizontal = 8.dp,
            ),
        shape = CircleShape,
        elevation = elevation,
        colors = colors,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 15.sp,
            )

            // The modifier applies size before padding, so the 4dp start gap sits inside the 16dp
            // box and leaves a 12dp-wide glyph after the text.
            if (iconImage != null) {
                Icon(
                    imageVector = iconImage,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .padding(start = 4.dp),
                    tint = Color.White,
                )
            }

        }
    }
}

/**
 * The explicit color and fontSize on Text take precedence over the same fields in style, so a
 * caller's style can change other text settings but not these two.
 */
@Composable
fun CircleOutlineButton(
    text: String,
    style: TextStyle = LocalTextStyle.current,
    iconImage: ImageVector? = null,
    onClick: () -> Unit
) {
    val stroke = BorderStroke(1.dp, LabelColor.Light.secondary)
    val colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)

    // Because background comes before padding, the white fill also covers the 8dp horizontal
    // margins outside the circle shape.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .background(Color.White)
            .padding(
                horizontal = 8.dp
            ),
        shape = CircleShape,
        border = stroke,
        colors = colors
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With no tint, the icon takes the content color supplied by the button colors. Its
            // 4dp end gap lies inside the 16dp box, as in CircleButton.
            if (iconImage != null) {
                Icon(
                    imageVector = iconImage,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .padding(end = 4.dp),
                )

            }

            Text(
                text = text,
                color = LabelColor.Light.secondary,
                fontSize = 15.sp,
                style = style
            )

        }

    }
}

@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color = CorporateColor.Light,
    modifier: Modifier = Modifier
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)

    // fillMaxWidth is added after the caller's modifier, so the button stretches across the width
    // the caller allows.
    OutlinedButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier.fillMaxWidth(),
    ) {
        // The 12dp vertical padding on the text is what sets the button's height.
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    vertical = 12.dp
                ),
            color = Color.White,
            fontSize = 15.sp,
        )
    }
}

/**
 * This reuses the gray that CircleButton uses, passed as Button's third argument.
 */
@Composable
fun BlackButton(text: String, onClick: () -> Unit) =
    Button(text, onClick, CustomColor.Light.Gray.primary)

@Composable
fun OutlineButton(text: String, onClick: () -> Unit) {
    val stroke = BorderStroke(
        width = 1.dp,
        color = LabelColor.Light.secondary
    )
    val colors =
        ButtonDefaults.buttonColors(backgroundColor = Color.White)

    // Padding comes before background, so the 32dp and 24dp margins stay clear and the white fill
    // covers only the bordered button.
    OutlinedButton(
        onClick = onClick,
        colors = colors,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 32.dp,
                horizontal = 24.dp,
            )
            .background(Color.White),
        border = stroke,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    vertical = 12.dp
                ),
            color = LabelColor.Light.secondary,
            fontSize = 15.sp,
        )
    }
}

@Composable
fun FavoriteButton(onCheckedChange: (Boolean) -> Unit) {
    // The state starts false whenever this enters composition, and callers have no way to set it.
    // Each toggle updates it first and then notifies the caller, so the tint below redraws on the
    // next recomposition.
    val checked = remember { mutableStateOf(false) }

    IconToggleButton(
        checked = checked.value,
        onCheckedChange = {
            checked.value = it
            onCheckedChange(it)
        }
    ) {
        // The icon is tinted with the corporate color when checked and white when not.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_favorite_normal),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (checked.value) CorporateColor.Light else Color.White
        )

    }
}

@Composable
fun AnnouncementButton(text: String, onClick: () -> Unit) {
    val colors =
        ButtonDefaults.buttonColors(backgroundColor = CustomColor.Light.Brown.teriary)

    OutlinedButton(
        onClick = onClick,
        colors = colors,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp,
            ),
    ) {
        // The outer row puts the chevron at the right edge. The inner row's weight(1f) gives the
        // icon and text all the width left after the chevron.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Here padding comes before size, so the icon takes a 20dp slot with a full 16dp
                // glyph.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_solid_megaphone_normal),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(16.dp),
                    tint = CustomColor.Light.Brown.secondary,
                )

                // weight(1f, fill = false) lets short text keep its natural width next to the
                // megaphone. Long text is capped at the space that is left and cut with an
                // ellipsis on one line.
                Text(
                    text = text,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    color = CustomColor.Light.Brown.secondary,
                    maxLines = 1,
                    modifier = Modifier.weight(1f, fill = false)
                )
            }

            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_chevron_right_normal),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                tint = LabelColor.Light.secondary,
            )
        }
    }
}

@Composable
fun GoogleMapButton(onClick: () -> Unit) {
    Column {
        // pushes the map button to the bottom of the available space
        Spacer(Modifier.weight(1f))

        // The 30dp bottom padding keeps the centered button off the bottom edge once the spacer
        // has pushed it down.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 30.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CircleButton("地図", ImageVector.vectorResource(id = R.drawable.ic_outline_map_bold), onClick)
        }
    }
}

// Keeps one Debounce instance across recompositions.
@Composable
fun rememberExecutable(delay: Long = 1000L): Debounce {
    // remember has no key here, so delay is read only on first composition. A later call with a
    // different delay still returns the first instance.
    val deb = remember { mutableStateOf(Debounce(delay)) }
    return deb.value
}


@Preview
@Composable
fun PreviewButton() {
    // The long first announcement string shows the one-line ellipsis, and the short one shows text
    // that does not fill the row.
    Column {
        CircleButton("サークルボタン", ImageVector.vectorResource(id = R.drawable.ic_outline_people), {})
        BlackButton("ブラックボタン", {})
        OutlineButton("アウトラインボタン", {})
        FavoriteButton({})
        AnnouncementButton("お知らせお知らせお知らせお知らせお知らせお知らせお知らせお知らせ", {})
        AnnouncementButton("お知らせお知らせ", {})
        GoogleMapButton({})
    }
}
