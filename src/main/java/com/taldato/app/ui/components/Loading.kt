/*
 * Draws a row of four bouncing dots as a loading animation and wraps it in three containers: one
 * filling the given space, one over a coloured background, and one fixed-height strip that calls a
 * load callback. DotLoading gives each dot its own Animatable, starts it from a LaunchedEffect
 * after a per-index delay, and reads its value while composing to lift that dot.
 */
package com.taldato.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.DotColors
import kotlinx.coroutines.delay

@Composable
fun DotLoading(
    modifier: Modifier = Modifier,
    dotSize: Dp = 10.dp,
    color: Color = DotColors.Default,
    dotSpacing: Dp = 6.dp,
    jumpHeight: Dp = 22.dp,
) {
    // The graphicsLayer translation is in pixels, so the height is converted here; for example, 22
    // dp at density 2 gives 44 px.
    val jumpPx = with(LocalDensity.current) { jumpHeight.toPx() }
    // The four remember calls run in the same order on every composition, so each dot keeps its
    // Animatable and its keyed LaunchedEffect does not restart.
    val dotAnims = List(4) { remember { Animatable(0f) } }

    dotAnims.forEachIndexed { index, anim ->
        LaunchedEffect(anim) {
            // Stagger the start of each dot by 100 ms
            delay(index * 100L)
            anim.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        // Each 1200 ms cycle rises from 0 to 1 in 300 ms, falls back by 600 ms and
                        // then rests; with the 100 ms staggers, the dots peak at 300, 400, 500 and
                        // 600 ms.
                        durationMillis = 1200
                        0f at 0 using LinearEasing
                        1f at 300 using LinearEasing
                        0f at 600 using LinearEasing
                        0f at 1200 using LinearEasing
                    }
                )
            )
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dotSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        dotAnims.forEach { anim ->
            val v = anim.value
            // The value is negated because a positive translationY moves the dot down; at v = 1
            // the dot sits jumpPx above its place in the row.
            val translationY = -v * jumpPx

            Spacer(
                Modifier
                    .size(dotSize)
                    .graphicsLayer { this.translationY = translationY }
                    .background(color, CircleShape)
            )
        }
    }
}

/**
 * Dot loading centred in all the space it is given.
 */
@Composable
fun DotLoadingContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        DotLoading()
    }
}

/**
 * Fills the available width and height with the background colour, gray unless another is passed,
 * and centres the dots on it.
 */
@Composable
fun DotLoadingWithColor(
    color: Color = Color.Gray
) {
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color), // ★ 背景をここで灰色に
        contentAlignment = Alignment.Center
    ) {
        DotLoading()
    }
}

@Composable
fun LoadingIndicator(loadNext: () -> Unit) {
    Box(modifier = Modifier
        .height(70.dp)
        .fillMaxWidth(), contentAlignment = Alignment.Center) {
        DotLoading()
    }
    // Requests the next page once when the indicator enters composition
    LaunchedEffect(Unit) {
        loadNext()
    }
}
