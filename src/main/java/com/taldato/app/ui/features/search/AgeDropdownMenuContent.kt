/*
 * Shows one centred dropdown row per age string. Tapping a row writes that row's position into the
 * shared selectedIndex state and closes the menu by setting expanded to false.
 */
package com.taldato.app.ui.features.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.taldato.app.ui.components.Label3

@Composable
fun ColumnScope.AgeDropdownMenuContent(
    ages: List<String>,
    selectedIndex: MutableState<Int>,
    expanded: MutableState<Boolean>
){
    // selectedIndex holds a position in ages, not the age itself, so any code reading it must
    // index the same list in the same order.
    ages.forEachIndexed { index, age ->
        DropdownMenuItem(
            onClick = {
                selectedIndex.value = index
                expanded.value = false
            }
        ) {
            Label3(
                text = "${age}歳",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }
}
