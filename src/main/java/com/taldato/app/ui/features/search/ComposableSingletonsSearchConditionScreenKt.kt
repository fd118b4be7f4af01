/*
 * Holds five ready-made composable lambdas for a search-condition UI. Two show a 12 dp
 * left-chevron icon, one shows a prompt label, and two show a 12 dp multiply icon. Each lambda is
 * built once through composableLambdaInstance with its own fixed integer key and stored in a val
 * of a singleton object. Callers therefore reuse the same lambda instance instead of allocating a
 * new one on every composition. None of the lambdas reads parameters or outside state, so what
 * they draw never changes.
 */
package com.taldato.app.ui.features.search

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.taldato.app.R
import com.taldato.app.ui.components.Label3
import com.taldato.app.ui.features.theme.LabelColor

internal object `ComposableSingletons$SearchConditionScreenKt` {

    /**
     * The icon passes a null contentDescription, so accessibility services treat it as decorative.
     * lambda_2 draws exactly the same icon under a different key.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        1030812964, false, @Composable {
            androidx.compose.material.Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_chevron_left_normal),
                contentDescription = null,
                Modifier.size(12.dp)
            )
        }
    ) as @Composable () -> Unit


    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        -1107585652, false, @Composable {
            androidx.compose.material.Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_chevron_left_normal),
                contentDescription = null,
                Modifier.size(12.dp)
            )
        }
    ) as @Composable () -> Unit


    /**
     * Shows a fixed prompt string in the light palette's secondary label color.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        928100621, false, @Composable {
            Label3(
                text = "行き先はどちらですか？",
                color = LabelColor.Light.secondary
            )
        }
    ) as @Composable () -> Unit


    /**
     * Uses the same 12 dp decorative icon pattern with the multiply drawable. lambda_5 is an
     * identical copy under its own key.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        260590368, false, @Composable {
            androidx.compose.material.Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_multiply_normal),
                contentDescription = null,
                Modifier.size(12.dp)
            )
        }
    ) as @Composable () -> Unit


    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(
        1502903724, false, @Composable {
            androidx.compose.material.Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_multiply_normal),
                contentDescription = null,
                Modifier.size(12.dp)
            )
        }
    ) as @Composable () -> Unit
}
