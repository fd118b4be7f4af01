/*
 * Defines reusable Compose Material OutlinedButton variants that differ in background color,
 * shape, width and content, each taking display text and a click callback. OutlinedTextButton
 * delegates to OutlinedTextButtonWithColors with the primary color, and MapButton places an
 * IconTextButton at the bottom center of its space. OutlinedTextButtonWithColors is the only
 * variant that filters clicks: it routes them through a Throttle obtained from rememberClickDelay,
 * which keeps one instance per call site across recompositions. Apart from that throttle, no
 * button holds state of its own.
 */
package app.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.view.theme.AppColors
import app.view.theme.ConfirmColors
import app.view.theme.DefaultButtonColors
import app.view.theme.NoticeColors
import app.view.theme.PrimaryColors
import com.taldato.app.R

/**
 * アイコン付きのOutlinedButton
 *
 * @param text ボタンのテキスト
 * @param onClick クリックイベント
 */
@Composable
fun OutlinedButtonWithIcons(
    text: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        // 横幅は画面幅（左右マージンのみ）に合わせる
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = NoticeColors.Background,
        ),
    ) {
        // The outer row holds two children. The weighted inner row absorbs all spare width, so the
        // chevron is always pushed to the right edge however short the label is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 前半部分は右端のアイコン以外の残りの幅を占める
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before size here, so the icon takes 4 + 16 = 20dp of width, with
                // the gap on its end side.
                Icon(
                    painter = painterResource(R.drawable.ic_solid_megaphone_normal),  // ここでアイコンを指定
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp).size(16.dp),
                    tint = NoticeColors.Foreground
                )
                // With weight(1f, fill = false), the text measures to its own width when short but
                // never exceeds the space left after the megaphone. Long text is cut to one line
                // with an ellipsis instead of pushing the chevron out.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f, fill = false),
                    color = NoticeColors.Foreground,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Uses the Secondary color rather than the notice foreground, so it tints differently
            // from the megaphone and label.
            Icon(
                painter = painterResource(R.drawable.ic_outline_chevron_right_normal),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppColors.Secondary
            )
        }

    }
}

/**
 * テキストのみのOutlinedButton
 */
@Composable
fun OutlinedTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // No throttleMillis is passed, so clicks use the 0L default of OutlinedTextButtonWithColors.
    OutlinedTextButtonWithColors(
        text = text,
        onClick = onClick,
        color = PrimaryColors.Primary,
        modifier = modifier,
        enabled = enabled,
    )
}

/**
 * テキストのみのOutlinedButton
 *
 * @param text ボタンテキスト
 * @param onClick クリックイベント
 * @param enabled 有効
 * @param modifier Modifier
 * @param color ボタンの色
 * @param throttleMillis 連続クリック防止の時間間隔(ミリ秒)
 */
@Composable
fun OutlinedTextButtonWithColors(
    text: String,
    onClick: () -> Unit,
    color: Color = DefaultButtonColors.Background,
    modifier: Modifier = Modifier,
    throttleMillis: Long = 0L,
    enabled: Boolean = true,
) {
    // The throttle is remembered per call site. A throttleMillis value that changes after first
    // composition does not replace it (see rememberClickDelay).
    val throttle = rememberClickDelay(throttleMillis)
    // The click reaches onClick only when tryPass() returns true. When enabled is false, the
    // button rejects clicks before the throttle is consulted. The caller's modifier is extended
    // with fillMaxWidth, so the button always spans the width it is given.
    OutlinedButton(
        onClick = { if(throttle.tryPass()) onClick() },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = color,
        ),
    ) {
        // The label is always white. The color parameter only sets the background, so a light
        // color would make the text hard to read.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 12.dp),
            color = Color.White,
            fontSize = 15.sp,
        )
    }
}

/**
 * テキストとアイコンのOutlinedButton
 */
@Composable
fun IconTextButton(
    text: String,
    icon: Painter? = null,
    onClick: () -> Unit,
) {
    // Takes no modifier parameter, so the 8dp horizontal padding and pill shape are fixed for
    // every caller.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 8.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 6.dp),
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = PrimaryColors.Primary,
        ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 15.sp,
            )
            // A null icon renders the text alone. Here size comes before padding, so the 4dp start
            // padding sits inside the 16dp box and the glyph is drawn in 16 - 4 = 12dp of width.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).padding(start = 4.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * 確認用のOutlinedButton
 */
@Composable
fun ConfirmButton(
    text: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The width is fixed at 44dp, which is why the label uses a small 11sp font. Elevation is
    // zeroed, so the button sits flat.
    OutlinedButton(
        onClick = onConfirm,
        modifier = modifier
            .width(44.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = ConfirmColors.Background,
        ),
    ) {
        // Aligns the label to the end side of the button's content area.
        Box(contentAlignment = Alignment.CenterEnd) {
            Text(
                text = text,
                color = AppColors.Accent,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * The spacer in the column takes all remaining height, so the button row sits 30dp above the
 * bottom. This works only when the parent gives the column a bounded height.
 */
@Composable
fun MapButton(onClick: () -> Unit) {
    Column {
        // ボタンを下端に寄せる
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 30.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            IconTextButton(
                text = "地図",
                icon = painterResource(R.drawable.ic_outline_map_bold),
                onClick = onClick,
            )
        }
    }
}

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
) {
    // One color drives both the 1dp border and the label, so the two always match.
    val color = AppColors.Secondary
    // The 24dp horizontal and 32dp vertical padding sit outside the button, giving it margins
    // within the parent.
    OutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .background(Color.White),
        onClick = onClick,
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.White,
        ),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 12.dp),
            color = color,
            fontSize = 15.sp,
        )
    }
}

/**
 * 連続クリック防止用のState(スロットリング)
 *
 * 一定時間内の連続したクリックをブロックする
 *
 * ```
 *  if(throttle.tryPass()) {
 *      // 時間制限が満了したらクリックを通す
 *      ...
 *  }
 * ```
 *
 * @param intervalMillis クリックを許可するミリ秒間隔
 */
@Composable
fun rememberClickDelay(intervalMillis: Long = 1000L): Throttle {
    // remember has no key, so the Throttle is created once with the first intervalMillis. Later
    // recompositions return the same instance even if the argument changes.
    return remember {
        mutableStateOf<Throttle>(Throttle(intervalMillis))
    }.value
}
